/*
 * Holds one header's display settings as a plain mutable object: three image strings, a title and
 * a subtitle string, three visibility flags for animation dots, two layout flags, three start
 * flags for the dots, and an int id. The single constructor takes all fourteen values, and each
 * setter replaces one field in place. Anyone holding a shared instance therefore sees changes made
 * through any other reference. No method checks the values or relates them to each other, so
 * keeping the flags consistent is left to the callers that build and read the object.
 */
package smart.resortuno.bookings;

public class Class_Header_Animation {

    /**
     * The null, false and -1 initializers never survive construction, because the only constructor
     * assigns every field. They would matter only if a constructor were added that skips some of
     * these assignments.
     */
    private String BOOKING_IMAGE_STATUS_1 = null;
    private String BOOKING_IMAGE_STATUS_2 = null;
    private String BOOKING_IMAGE_STATUS_3 = null;

    private String BOOKING_TEXT_STATUS_TITLE = null;
    private String BOOKING_TEXT_STATUS_SUBTITLE = null;

    /**
     * Nothing ties these visibility flags to the start flags below. An instance can have
     * BOOKING_START_ANIMATIONDOTS_1 true while BOOKING_VISIBLE_ANIMATIONDOTS_1 is false, and
     * readers must handle that combination themselves.
     */
    private boolean BOOKING_VISIBLE_ANIMATIONDOTS_1 = false;
    private boolean BOOKING_VISIBLE_ANIMATIONDOTS_2 = false;
    private boolean BOOKING_VISIBLE_ANIMATIONDOTS_CENTER = false;

    /**
     * Both layout flags may be true at once, or both false; no code here requires exactly one of
     * them to be set.
     */
    private boolean BOOKING_VISIBLE_LAYOUT_3_IMAGEN = false;
    private boolean BOOKING_VISIBLE_LAYOUT_2_IMAGEN = false;

    private boolean BOOKING_START_ANIMATIONDOTS_1 = false;
    private boolean BOOKING_START_ANIMATIONDOTS_2 = false;
    private boolean BOOKING_START_ANIMATIONDOTS_CENTER = false;

    /**
     * This stays -1 only when the caller passes -1. The constructor and the setter accept any int,
     * including zero and other negatives, without checking.
     */
    private int ID_HEADER_ANIMATION = -1;



    /**
     * Arguments are positional, and eight booleans sit next to each other, so swapping two of them
     * still compiles and silently moves a value into the wrong flag. Keep every call site in the
     * same order as this parameter list when adding or removing a field.
     */
    public Class_Header_Animation(String BOOKING_IMAGE_STATUS_1,
                                  String BOOKING_IMAGE_STATUS_2,
                                  String BOOKING_IMAGE_STATUS_3,
                                  String BOOKING_TEXT_STATUS_TITLE,
                                  String BOOKING_TEXT_STATUS_SUBTITLE,
                                  boolean BOOKING_VISIBLE_ANIMATIONDOTS_1,
                                  boolean BOOKING_VISIBLE_ANIMATIONDOTS_2,
                                  boolean BOOKING_VISIBLE_ANIMATIONDOTS_CENTER,
                                  boolean BOOKING_VISIBLE_LAYOUT_3_IMAGEN,
                                  boolean BOOKING_VISIBLE_LAYOUT_2_IMAGEN,
                                  boolean BOOKING_START_ANIMATIONDOTS_1,
                                  boolean BOOKING_START_ANIMATIONDOTS_2,
                                  boolean BOOKING_START_ANIMATIONDOTS_CENTER,
                                  int ID_HEADER_ANIMATION){

        // Strings are stored by reference with no null check, so a null passed here comes back as
        // null from the matching getter.
        this.BOOKING_IMAGE_STATUS_1 = BOOKING_IMAGE_STATUS_1;
        this.BOOKING_IMAGE_STATUS_2 = BOOKING_IMAGE_STATUS_2;
        this.BOOKING_IMAGE_STATUS_3 = BOOKING_IMAGE_STATUS_3;

        this.BOOKING_TEXT_STATUS_TITLE = BOOKING_TEXT_STATUS_TITLE;
        this.BOOKING_TEXT_STATUS_SUBTITLE = BOOKING_TEXT_STATUS_SUBTITLE;

        this.BOOKING_VISIBLE_ANIMATIONDOTS_1 = BOOKING_VISIBLE_ANIMATIONDOTS_1;
        this.BOOKING_VISIBLE_ANIMATIONDOTS_2 = BOOKING_VISIBLE_ANIMATIONDOTS_2;
        this.BOOKING_VISIBLE_ANIMATIONDOTS_CENTER = BOOKING_VISIBLE_ANIMATIONDOTS_CENTER;

        this.BOOKING_VISIBLE_LAYOUT_3_IMAGEN = BOOKING_VISIBLE_LAYOUT_3_IMAGEN;
        this.BOOKING_VISIBLE_LAYOUT_2_IMAGEN = BOOKING_VISIBLE_LAYOUT_2_IMAGEN;

        this.BOOKING_START_ANIMATIONDOTS_1 = BOOKING_START_ANIMATIONDOTS_1;
        this.BOOKING_START_ANIMATIONDOTS_2 = BOOKING_START_ANIMATIONDOTS_2;
        this.BOOKING_START_ANIMATIONDOTS_CENTER = BOOKING_START_ANIMATIONDOTS_CENTER;
        this.ID_HEADER_ANIMATION = ID_HEADER_ANIMATION;

    }

    public int getID_HEADER_ANIMATION() {
        return ID_HEADER_ANIMATION;
    }

    /**
     * Changes the id of an existing instance without touching any other field, so an object can be
     * relabelled after it is created.
     */
    public void setID_HEADER_ANIMATION(int ID_HEADER_ANIMATION) {
        this.ID_HEADER_ANIMATION = ID_HEADER_ANIMATION;
    }

    /**
     * Getters return exactly what the constructor or the matching setter last stored, with no
     * defaulting or fallback value.
     */
    public String getBOOKING_IMAGE_STATUS_1() {
        return BOOKING_IMAGE_STATUS_1;
    }

    public void setBOOKING_IMAGE_STATUS_1(String BOOKING_IMAGE_STATUS_1) {
        this.BOOKING_IMAGE_STATUS_1 = BOOKING_IMAGE_STATUS_1;
    }

    public String getBOOKING_IMAGE_STATUS_2() {
        return BOOKING_IMAGE_STATUS_2;
    }

    public void setBOOKING_IMAGE_STATUS_2(String BOOKING_IMAGE_STATUS_2) {
        this.BOOKING_IMAGE_STATUS_2 = BOOKING_IMAGE_STATUS_2;
    }

    public String getBOOKING_IMAGE_STATUS_3() {
        return BOOKING_IMAGE_STATUS_3;
    }

    public void setBOOKING_IMAGE_STATUS_3(String BOOKING_IMAGE_STATUS_3) {
        this.BOOKING_IMAGE_STATUS_3 = BOOKING_IMAGE_STATUS_3;
    }

    public String getBOOKING_TEXT_STATUS_TITLE() {
        return BOOKING_TEXT_STATUS_TITLE;
    }

    public void setBOOKING_TEXT_STATUS_TITLE(String BOOKING_TEXT_STATUS_TITLE) {
        this.BOOKING_TEXT_STATUS_TITLE = BOOKING_TEXT_STATUS_TITLE;
    }

    public String getBOOKING_TEXT_STATUS_SUBTITLE() {
        return BOOKING_TEXT_STATUS_SUBTITLE;
    }

    public void setBOOKING_TEXT_STATUS_SUBTITLE(String BOOKING_TEXT_STATUS_SUBTITLE) {
        this.BOOKING_TEXT_STATUS_SUBTITLE = BOOKING_TEXT_STATUS_SUBTITLE;
    }

    public boolean isBOOKING_VISIBLE_ANIMATIONDOTS_1() {
        return BOOKING_VISIBLE_ANIMATIONDOTS_1;
    }

    public void setBOOKING_VISIBLE_ANIMATIONDOTS_1(boolean BOOKING_VISIBLE_ANIMATIONDOTS_1) {
        this.BOOKING_VISIBLE_ANIMATIONDOTS_1 = BOOKING_VISIBLE_ANIMATIONDOTS_1;
    }

    public boolean isBOOKING_VISIBLE_ANIMATIONDOTS_2() {
        return BOOKING_VISIBLE_ANIMATIONDOTS_2;
    }

    public void setBOOKING_VISIBLE_ANIMATIONDOTS_2(boolean BOOKING_VISIBLE_ANIMATIONDOTS_2) {
        this.BOOKING_VISIBLE_ANIMATIONDOTS_2 = BOOKING_VISIBLE_ANIMATIONDOTS_2;
    }

    public boolean isBOOKING_VISIBLE_ANIMATIONDOTS_CENTER() {
        return BOOKING_VISIBLE_ANIMATIONDOTS_CENTER;
    }

    public void setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(boolean BOOKING_VISIBLE_ANIMATIONDOTS_CENTER) {
        this.BOOKING_VISIBLE_ANIMATIONDOTS_CENTER = BOOKING_VISIBLE_ANIMATIONDOTS_CENTER;
    }

    public boolean isBOOKING_VISIBLE_LAYOUT_3_IMAGEN() {
        return BOOKING_VISIBLE_LAYOUT_3_IMAGEN;
    }

    public void setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(boolean BOOKING_VISIBLE_LAYOUT_3_IMAGEN) {
        this.BOOKING_VISIBLE_LAYOUT_3_IMAGEN = BOOKING_VISIBLE_LAYOUT_3_IMAGEN;
    }

    public boolean isBOOKING_VISIBLE_LAYOUT_2_IMAGEN() {
        return BOOKING_VISIBLE_LAYOUT_2_IMAGEN;
    }

    public void setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(boolean BOOKING_VISIBLE_LAYOUT_2_IMAGEN) {
        this.BOOKING_VISIBLE_LAYOUT_2_IMAGEN = BOOKING_VISIBLE_LAYOUT_2_IMAGEN;
    }

    /**
     * The three start flags are independent; setting one does not clear or change the others.
     */
    public boolean isBOOKING_START_ANIMATIONDOTS_1() {
        return BOOKING_START_ANIMATIONDOTS_1;
    }

    public void setBOOKING_START_ANIMATIONDOTS_1(boolean BOOKING_START_ANIMATIONDOTS_1) {
        this.BOOKING_START_ANIMATIONDOTS_1 = BOOKING_START_ANIMATIONDOTS_1;
    }

    public boolean isBOOKING_START_ANIMATIONDOTS_2() {
        return BOOKING_START_ANIMATIONDOTS_2;
    }

    public void setBOOKING_START_ANIMATIONDOTS_2(boolean BOOKING_START_ANIMATIONDOTS_2) {
        this.BOOKING_START_ANIMATIONDOTS_2 = BOOKING_START_ANIMATIONDOTS_2;
    }

    public boolean isBOOKING_START_ANIMATIONDOTS_CENTER() {
        return BOOKING_START_ANIMATIONDOTS_CENTER;
    }

    public void setBOOKING_START_ANIMATIONDOTS_CENTER(boolean BOOKING_START_ANIMATIONDOTS_CENTER) {
        this.BOOKING_START_ANIMATIONDOTS_CENTER = BOOKING_START_ANIMATIONDOTS_CENTER;
    }

}
