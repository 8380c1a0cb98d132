// Stand-in added because Hibernate 5.6 lacks this class (the project imports it from
// org.hibernate.transform): like Hibernate's AliasToEntityMapResultTransformer, it gives each
// row as a map from column alias to value, but keeps the columns' order (LinkedHashMap).
package org.hibernate.transform;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtraAliasToEntityMapResultTransformer extends BasicTransformerAdapter {

    public static final ExtraAliasToEntityMapResultTransformer INSTANCE = new ExtraAliasToEntityMapResultTransformer();

    private ExtraAliasToEntityMapResultTransformer() {
    }

    /** Columns without an alias are left out, as in Hibernate's transformer. */
    @Override
    public Object transformTuple(Object[] tuple, String[] aliases) {
        Map<String, Object> wiersz = new LinkedHashMap<>(tuple.length * 2);
        for (int i = 0; i < tuple.length; i++) {
            if (aliases[i] != null) {
                wiersz.put(aliases[i], tuple[i]);
            }
        }
        return wiersz;
    }
}
