package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery;

/**
 * Flash message kinds of the older controllers. Each stands for one Message, so its value is the
 * same attribute name (success, error, note, warning) and the views show both kinds alike.
 */
public enum FlashAttribute {
    Sukces(Message.SUCCESS), Błąd(Message.ERROR), Informacja(Message.NOTE), Ostrzeżenie(Message.WARNING);

    private final Message message;

    FlashAttribute(Message message) {
        this.message = message;
    }

    public String getValue() {
        return message.type();
    }
}
