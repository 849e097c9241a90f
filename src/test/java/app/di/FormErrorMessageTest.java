package app.di;

import static com.galnevik.android.model.store.form.ValidationError.*;
import static org.junit.Assert.assertEquals;

import com.galnevik.android.model.store.form.FormModel;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The line that a form's error dialog shows for a failed field (FormViewBuilder.buildErrorMessage),
 * past the label-and-generic-text line that the register and card start tests see.
 */
public class FormErrorMessageTest {

    @Test
    public void theServersMessageWinsAndAFieldWithNoElementKeepsItsName() {
        FormModel form = new Gson().fromJson(("{'fields':[{'name':'password','type':'t','options':{'label':'Clave'},"
                + "'validation':{'message':'Al menos 6 caracteres'}}]}").replace('\'', '"'), FormModel.class);
        FormViewBuilder builder = new FormViewBuilder(form, null);
        assertEquals("\n- Clave (Al menos 6 caracteres)", builder.buildErrorMessage("password", UnmatchedRegex));
        assertEquals("\n- alias (no puede ser vacío)", builder.buildErrorMessage("alias", EmptyValue));
        assertEquals("\n- Debe seleccionar alguna opción a procesar", builder.buildErrorMessage("alias", EmptyCollection));
    }
}
