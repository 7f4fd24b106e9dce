/*
 * Mutable pair of a step name and one string parameter, with plain getters and setters and no
 * checks, so either value may be null.
 */
package smart.resortuno.mobileKey.Class;

public class Class_Step_Manager {

    private String step_name;
    private String step_param;

    public Class_Step_Manager(String step_name, String step_param) {
        this.step_name = step_name;
        this.step_param = step_param;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getStep_param() {
        return step_param;
    }

    public void setStep_param(String step_param) {
        this.step_param = step_param;
    }
}
