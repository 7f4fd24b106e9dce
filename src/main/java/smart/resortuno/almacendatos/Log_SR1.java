package smart.resortuno.almacendatos;

import smart.resortuno.lib.Logger;

/** Numbered trace lines: MostrarLog(n, texto) logs the text under the tag "LOG_SR1_n". */
public class Log_SR1 {

    /**
     * The level only forms the tag; nothing is filtered by it.
     */
    public static void MostrarLog(int nivel, String texto) {
        Logger.debugSR1_Basic("LOG_SR1_" + nivel, texto);
    }
}
