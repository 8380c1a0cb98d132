#!/usr/bin/env bash
# Installs Debian's Firebird 3 server when missing, starts it, and creates the program's databases
# with the program's user NK (password nk, role RDB$ADMIN in each database). Running it twice does no harm.
set -euo pipefail
DB_DIR=/var/lib/firebird/3.0/data
STUBS=$(cd "$(dirname "$0")/.." && pwd)/stubs
export DEBIAN_FRONTEND=noninteractive
if [ ! -x /usr/sbin/fbguard ]; then
  apt-get install -y -q firebird3.0-server firebird3.0-utils >/dev/null
fi
PASS=$(sed -n 's/^ISC_PASSWORD="\{0,1\}\([^"]*\)"\{0,1\}$/\1/p' /etc/firebird/3.0/SYSDBA.password)
if ! pgrep -x firebird >/dev/null; then
  /usr/sbin/fbguard -daemon -forever
fi
for i in $(seq 1 30); do
  (echo > /dev/tcp/127.0.0.1/3050) 2>/dev/null && break
  sleep 1
done
create_db() { # name [schema script]; a test database (name ending in _test) is made anew each time
  local f="$DB_DIR/$1.fdb"
  if [ -f "$f" ] && [[ $1 == *_test ]]; then
    echo "DROP DATABASE;" | isql-fb -q -user SYSDBA -password "$PASS" "localhost:$f"
  fi
  [ -f "$f" ] && return 0
  isql-fb -q <<SQL
CREATE DATABASE 'localhost:$f' USER 'SYSDBA' PASSWORD '$PASS' DEFAULT CHARACTER SET UTF8;
CREATE OR ALTER USER NK PASSWORD 'nk';
GRANT RDB\$ADMIN TO NK;
COMMIT;
SQL
  if [ -f "${2:-}" ]; then isql-fb -q -user NK -password nk -role 'RDB$ADMIN' "localhost:$f" -i "$2"; fi
}
for suffix in "" _test; do
  create_db "niebieska$suffix"
  create_db "pomost_s$suffix" "$STUBS/pomost_s.sql"
  create_db "pomost$suffix" "$STUBS/pomost.sql"
done
