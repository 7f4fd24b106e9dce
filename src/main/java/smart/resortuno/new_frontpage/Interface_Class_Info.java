package smart.resortuno.new_frontpage;

/**
 * Receives the front page once Function_NewFrontPage has parsed it from the server's answer.
 */
public interface Interface_Class_Info {
    /**
     * Called with the front page that Function_NewFrontPage parsed from the server's answer.
     */
    void onResponseClassFrontPage(Class_New_FrontPage class_New_FrontPage);
}
