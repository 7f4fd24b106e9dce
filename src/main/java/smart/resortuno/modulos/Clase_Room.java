package smart.resortuno.modulos;

/** The contact data of a module item (its info's email, phone and website). */
public class Clase_Room {

    private String Email;
    private String Phone;
    private String Website;

    /**
     * All three are strings, Email first, then Phone and Website, so a swapped argument compiles
     * unnoticed.
     */
    public Clase_Room(String Email, String Phone, String Website) {
        this.Email = Email;
        this.Phone = Phone;
        this.Website = Website;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getWebsite() {
        return Website;
    }
}
