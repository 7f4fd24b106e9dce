/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package smart.resortuno.libImages;

public class Code_Old {

}
