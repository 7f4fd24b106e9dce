package smart.resortuno.funnel;

/**
 * A question asked with a booking turn (questions[] of a turn): its code, its text and whether an
 * answer is required.
 */
public class QuestionClassTurn {
    private String code;
    private String text;
    private boolean required;

    public QuestionClassTurn(String code, String text, boolean required) {
        this.code = code;
        this.text = text;
        this.required = required;
    }

    /**
     * There is no getter for required, so only code and text can be read from outside.
     */
    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
