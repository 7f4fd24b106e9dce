package smart.resortuno.interfaces;

/**
 * The application manager a SocketOperator can be created for; SocketOperator keeps it until exit().
 */
public interface IAppManager {
}
