package smart.resortuno.modulos;

/**
 * One "what to do now" entry of the front page list (FragmentFrontPage.ArrayList_Clase_WhatToDoNow).
 * No code of the first commit fills or reads one, so it has no members.
 */
public class Clase_WhatToDoNow {
}
