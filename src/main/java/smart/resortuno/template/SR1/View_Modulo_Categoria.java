/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package smart.resortuno.template.SR1;

public class View_Modulo_Categoria
{
}
