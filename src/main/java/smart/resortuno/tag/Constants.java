package smart.resortuno.tag;

import smart.resortuno.config.Clase_Configuracion;

/**
 * Package-private: only the tag classes read it.
 */
class Constants {

    /** Verbose and debug output of LogUtil follows the app's log switch. */
    static final boolean DEBUG = Clase_Configuracion.Logger_Visble;
}
