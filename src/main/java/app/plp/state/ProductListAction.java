/*
 * Base for actions; each concrete subclass must supply a text label through getLabel.
 */
package app.plp.state;

public abstract class ProductListAction {
    public abstract String getLabel();
}
