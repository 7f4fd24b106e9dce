package smart.resortuno.newfragments;

/**
 * Indoor resort map (45) of the Tignes establishment. Without the 3D map SDK its venue differs
 * in nothing, so it lists the same places as Fragment_Visioglobe.
 */
public class Fragment_VisioglobeTignes extends Fragment_Visioglobe {
}
