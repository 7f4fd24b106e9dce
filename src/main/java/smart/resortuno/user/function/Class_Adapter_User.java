package smart.resortuno.user.function;

/**
 * One tab of the user zone: its action (0 schedule, 1 requests, 2 inbox) and its title.
 */
public class Class_Adapter_User {
    /**
     * 0 schedule, 1 requests, 2 inbox. Values are not checked here.
     */
    private int action;
    private String name;

    public Class_Adapter_User(int action, String name) {
        this.action = action;
        this.name = name;
    }

    public int getAction() {
        return action;
    }

    public String getName() {
        return name;
    }
}
