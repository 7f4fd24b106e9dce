package smart.resortuno.modulos;

/**
 * One "what to do now" show session, as FuncionesShowWTDN.getTimeShowWTDN lists them for
 * View_ShowWTDN. No code of the first commit reads one, so it has no members yet.
 */
public class Clase_Shows_WTDN {
}
