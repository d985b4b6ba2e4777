// Stand-in for the app-open ad's show-complete listener.
package appopen;

public interface ShowCompleteListener {
}
