// Stand-in for a shrunk library callback interface that ShareInsetsCallbacks also implements; nothing is called through it.
package hi.c_2;

public interface e_2 {
}
