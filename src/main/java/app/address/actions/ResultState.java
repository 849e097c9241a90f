/*
 * Abstract root whose Loading constant is an anonymous subclass instance with an empty body.
 */
package app.address.actions;

public abstract class ResultState {
    public static final ResultState Loading = new ResultState() {};
}
