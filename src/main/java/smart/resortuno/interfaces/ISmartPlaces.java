package smart.resortuno.interfaces;

/**
 * The places manager a SocketOperator can be created for; SocketOperator keeps it until exit().
 */
public interface ISmartPlaces {
}
