package smart.resortuno.modulos;

/**
 * Type named by an import of template/Gestion_View_SR1/Gestion_View_SR1; no code of the first
 * commit reads or builds one, so it has no members.
 */
public class Itinerary {
}
