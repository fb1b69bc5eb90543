// Stand-in for a shrunk library callback interface that ShareInsetsCallbacks also implements; nothing is called through it.
package m7;

public interface c_2 {
}
