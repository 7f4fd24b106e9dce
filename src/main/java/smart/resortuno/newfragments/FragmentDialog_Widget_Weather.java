package smart.resortuno.newfragments;

/**
 * The weather widget of the lobby template opened on its own (118): the same current weather as
 * the weather screen.
 */
public class FragmentDialog_Widget_Weather extends FragmentWeather {
}
