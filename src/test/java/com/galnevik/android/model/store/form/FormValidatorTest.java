package com.galnevik.android.model.store.form;

import static com.galnevik.android.model.store.form.ValidationError.*;
import static org.junit.Assert.*;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The server forms' field rules (register, profile, invoice, card) and their request. */
public class FormValidatorTest {

    private static String field(String name, String type, boolean required, String more) {
        return "{'name':'" + name + "','type':'Symfony\\\\Component\\\\Form\\\\Extension\\\\Core\\\\Type\\\\" + type
                + "','enabled':true,'options':{'required':" + required + more + "}";
    }

    private static final FormModel FORM = new Gson().fromJson(("{'fields':["
            + field("name", "TextType", true, "},'validation':{'max':'5'}") + ","
            + field("password", "PasswordType", true, "},'validation':{'Regex':'/^.{6,}$/i'}") + ","
            + field("email", "EmailType", true, "}") + ","
            + field("terms", "CheckboxType", true, "}") + ","
            + field("born", "BirthdayType", false, "}") + ","
            + field("gender", "ChoiceType", false, ",'choices':{'female':'Femenino'}}") + ","
            + field("news", "ChoiceType", true, ",'choices_as_values':true,'choices':{'Si':'1'}}") + ","
            + field("pass2", "RepeatedType", true, "}") + "]}").replace('\'', '"'), FormModel.class);

    private static ValidationError set(FormValidator form, String name, String value) {
        form.setValueForField(name, value);
        return form.validateField(name).error;
    }

    @Test
    public void filledOrRequiredFieldsAreCheckedByType() {
        FormValidator form = new FormValidator(FORM);
        assertEquals(InvalidMaxLength, set(form, "name", "Anastasia"));
        assertEquals(UnmatchedRegex, set(form, "password", "abc"));
        assertNull(set(form, "password", "abcdef"));
        assertEquals(InvalidEmail, set(form, "email", "ana@"));
        assertEquals(MissingCheckValue, set(form, "terms", "0"));
        assertNull(set(form, "born", null));
        assertEquals(InvalidDateFormat, set(form, "born", "2001-02-30"));
        assertNull(set(form, "gender", "Seleccione"));
        assertEquals(InvalidChoiceOption, set(form, "gender", "Otro"));
        form.setRepeatedValuesForField("pass2", List.of("secreta1", "secreta2"));
        assertEquals(UnmatchedRepeatedValues, form.validateField("pass2").error);
    }

    @Test
    public void theRequestSendsChoiceKeysAndDateParts() {
        FormValidator form = new FormValidator(FORM);
        assertNull(set(form, "news", "Si"));
        form.setValueForField("gender", "Femenino");
        form.setValueForField("born", "1990-05-17T00:00:00");
        form.setValueForField("name", " Ana ");
        Map<String, Object> sent = form.asDictionary();
        assertEquals("1", sent.get("news"));
        assertEquals("female", sent.get("gender"));
        assertEquals(Map.of("year", 1990, "month", 5, "day", 17), sent.get("born"));
        assertEquals("Ana", sent.get("name"));
    }
}
