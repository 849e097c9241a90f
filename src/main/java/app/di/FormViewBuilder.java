/*
 * Builds an Android form screen from a FormModel by inflating one row view per enabled element and
 * appending it to a caller-supplied LinearLayout, choosing the row layout from the element's type
 * string. buildForm must run first: it sets the context and refills fieldViews (field name to row
 * view) and dataProviderNames (field name to data provider), and later calls such as fillValues,
 * setChoiceOptions and selectChoiceValue look rows up through these maps. Entered values, choice
 * options and validation live in the shared FormValidator, which the attached listeners update as
 * the user types or taps. Once the rows exist, buildForm asks DataProviderHelper to load options
 * for the selector fields whose names it collected.
 */
package app.di;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.store.form.FormElement;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.model.store.form.ValidationError;
import com.galnevik.android.model.utils.DataProviderHelper;

import app.adapters.TaggedClickListener;
import app.adapters2.ClickHandler;
import app.checkout.dialogs.InputFormatWatcher;
import app.config.NumericConstants;
import app.config.TaxFieldNames;
import app.form.FormInputObserver;
import app.form.ViewBuilderListener;
import app.icons.ArrowDrawable;
import app.input.ActionClickListener;
import app.modal.VariantsBottomSheet;
import app.ui.input.FieldTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Responsable de renderizar el formulario, asi como implementar las logicas de los diferentes componentes UI
 */
public final class FormViewBuilder implements ViewBuilderListener, FormInputObserver {

    /**
     * Set only by buildForm, so methods that build adapters or read string resources need
     * buildForm to have run first.
     */
    public Context context;
    public FormModel form;
    public View rootView;
    /**
     * Maps each field name to the root view of its row, and every row keeps that same name in its
     * keyName tag; buildForm replaces the map on each call.
     */
    public HashMap fieldViews = new HashMap();
    /**
     * Field name to data provider name, filled only for single selectors that had no stored
     * options when they were built; buildForm hands it to getDataProviders.
     */
    public HashMap dataProviderNames = new HashMap();
    /**
     * Holds the current value, choice options and validation state of every field; built from the
     * same FormModel in both constructors.
     */
    public FormValidator formValues;
    public DataProviderHelper dataProviderHelper;
    /**
     * Provider name to a map of option key to label, read by translateSelectedValues; it is not
     * assigned anywhere in this class.
     */
    public Map choiceLabels;
    /**
     * The edit text of the last date row built; setBirthdayDate falls back to it when no row is
     * found by name.
     */
    public EditText birthdayField;
    public FormViewBuilder self;
    public static final int defaultMode = 0;
    /**
     * Null when the two-argument constructor is used.
     */
    public final SpinnerCallback parent;
    public androidx.fragment.app.FragmentManager fragmentManager;
    public VariantsBottomSheet validator;


    /**
     * Creates the validator and data provider helper up front, but inflates no views; rows appear
     * only once buildForm is called.
     */
    public FormViewBuilder(FormModel f, View parent) {
        this.parent = null;
        this.form = f;
        this.rootView = parent;
        this.formValues = new FormValidator(f);
        this.self = this;
        if(this.dataProviderHelper == null){
            // The helper gets this builder as its listener, so loaded provider data comes back
            // through the ViewBuilderListener methods.
            this.dataProviderHelper = new DataProviderHelper(this);
        }
    }

    /**
     *
     * @param parent: Vista donde se encuentra ubicado el formulario
     */
    public FormViewBuilder(FormModel f, View parent, SpinnerCallback callback) {
        // Same setup as the two-argument constructor, except that the given callback is kept in
        // parent.
        this.parent = callback;
        this.form = f;
        this.rootView = parent;
        this.formValues = new FormValidator(f);
        this.self = this;
        if(this.dataProviderHelper == null){
            this.dataProviderHelper = new DataProviderHelper(this);
        }
    }

    /**
     * Walks the form elements in order, skipping disabled ones, and appends one row per element
     * type to formView; on any exception it prints the trace and returns null, leaving whatever
     * rows were already added. themeId 1 or 2 swaps each row to its white layout variant, and a
     * themeId equal to CONST_LIGHT_MOSTIC makes the password eye icon white.
     */
    public LinearLayout buildForm(Context ctx, LinearLayout formView, final int themeId) {
        // Both maps are replaced rather than cleared, so a second build does not keep rows or
        // provider requests from an earlier one.
        this.fieldViews = new HashMap();
        this.dataProviderNames = new HashMap();

        this.context = ctx;

        try {
            LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Typeface typeface = AppUtils2.getFormTypeface(context);

            for (FormElement e : form.getElements()) {

                final String name = e.getName();

                if(!e.isEnabled()) continue;

                // Collection elements get an empty list in the validator but no view.
                if(e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\CollectionType")){
                    formValues.setCollectionValueForField(name, new ArrayList<Object>());
                } else if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType")) {
                    View elementCheckbox = layoutInflater.inflate(R.layout.form_element_checkbox_type, null);

                    if (themeId == 1 || themeId == 2) {
                        elementCheckbox = layoutInflater.inflate(R.layout.form_element_checkbox_type_white, null);
                    }

                    // Every row is tagged with its field name and a type string; getEditText and
                    // the other getters check the name tag, and fillValues picks its branch from
                    // the type tag.
                    elementCheckbox.setTag(R.string.keyName, name);
                    elementCheckbox.setTag(R.string.keyType, "Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType");
                    // Checkboxes start with an empty stored value until ClickHandler or fillValues
                    // sets one.
                    formValues.setValueForField(name, "");
                    ImageView iv = (ImageView) elementCheckbox.findViewById(R.id.ivWhatsApp);
                    iv.setVisibility(e.getName().equalsIgnoreCase("notificationsOptInWhatsapp") ? View.VISIBLE : View.GONE);
                    CheckBox checkbox = (CheckBox) elementCheckbox.findViewById(R.id.chkGeneral);
                    TextView tv = (TextView) elementCheckbox.findViewById(R.id.tvGeneral);
                    String tyc = "Términos y Condiciones";
                    String tyc2 = "términos y condiciones";
                    String paga = "Política de Privacidad";
                    String fa = "fines adicionales";
                    String autorizacion = "Autorización";
                    String aviso = "aviso de privacidad";
                    // When the label mentions any of these phrases, the label is rendered with
                    // tappable links; links and text are parallel arrays, so index i of one goes
                    // with index i of the other.
                    if (e.getLabel().contains(tyc) || e.getLabel().contains(tyc2) ||
                        e.getLabel().contains(autorizacion) || e.getLabel().contains(paga) ||
                        e.getLabel().contains(aviso) || e.getLabel().contains(fa)) {
                        String[] links = {"terminos-y-condiciones", "terminos-y-condiciones",
                                "privacidad", "consentimiento-fines-adicionales",
                                "privacidad", "aviso-privacidad-simplificado"};
                        String[] text = {tyc, tyc, paga, "Fines adicionales", autorizacion, "Aviso de Privacidad"};
                        AppUtils2.setClickableLinks(context, tv, e.getLabel(), links, text, tyc, tyc2, paga, fa, autorizacion, aviso);
                    } else {
                        tv.setText(e.getLabel());
                    }
                    // An empty label hides the text view and leaves only the box.
                    tv.setVisibility(!e.getLabel().equals("") ? View.VISIBLE : View.GONE);

                    // For one specific form name or field name, the box is shrunk to its content
                    // size and the label gets a different set of three links; the shared typeface
                    // is not applied on this path.
                    if (form.getName().equals("cmr_points") || name.equals("cmrPointsAcceptedSubscription")) {
                        checkbox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        checkbox.setOnClickListener(new ClickHandler(this, checkbox, name));
                        tv.setVisibility(!e.getLabel().equals("") ? View.VISIBLE : View.GONE);
                        String[] links = {"cmr-puntos", "cmr-puntos-tratamiento", "cmr-puntos-reglamento"};
                        String[] text = {tyc2, "Tratamiento de mis Datos Personales", "Reglamento del programa"};
                        AppUtils2.setClickableLinks(context, tv, e.getLabel(), links, text, tyc, "Tratamiento de mis Datos Personales", "Reglamento del programa");
                    } else {
                        checkbox.setTypeface(typeface);
                        checkbox.setOnClickListener(new ClickHandler(this, checkbox, name));
                    }
                    // Runs after the click listener is set, so the programmatic click in
                    // resetWhatsappOptIn reaches ClickHandler.
                    resetWhatsappOptIn(e.getName(), checkbox);
                    this.fieldViews.put(name, elementCheckbox);
                    formView.addView(elementCheckbox);

                } else if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType")) {
                    // Multiple choice becomes a list of checkboxes in one container, tagged as a
                    // checkbox row so fillValues skips it through its llMultiChoiceContainer
                    // check.
                    if (e.isMultiple()) {
                        View elementMultiChoiseContainer = layoutInflater.inflate(R.layout.form_element_multi_choice_container_type, null);
                        elementMultiChoiseContainer.setTag(R.string.keyName, name);
                        elementMultiChoiseContainer.setTag(R.string.keyType, "Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType");
                        ArrayList<String> arr = new ArrayList<>();
                        // Starts with an empty list of selected keys; each
                        // ChoiceCheckClickListener is given the option key and the field name.
                        formValues.setMultipleValuesForChoiceField(name, arr);

                        LinearLayout llMultiChoiceContainer = (LinearLayout) elementMultiChoiseContainer.findViewById(R.id.llMultiChoiceContainer);
                        llMultiChoiceContainer.removeAllViews();

                        // Options are built only when choices is a non-empty Gson LinkedTreeMap,
                        // the map type Gson produces for JSON objects; any other map leaves the
                        // container empty.
                        if (e.getChoices() != null && e.getChoices().size() > 0 && e.getChoices() instanceof com.google.gson.internal.LinkedTreeMap) {
                            Iterator iterator = e.getChoices().entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry k = (Map.Entry) iterator.next();
                                View e1 = layoutInflater.inflate(R.layout.form_element_checkbox_type, null);
                                if (themeId == 1 || themeId == 2) {
                                    e1 = layoutInflater.inflate(R.layout.form_element_checkbox_type_white, null);
                                }

                                // Each entry's key is the stored value and its value is the text
                                // shown next to the box.
                                String val = k.getKey().toString();
                                CheckBox c = (CheckBox) e1.findViewById(R.id.chkGeneral);
                                c.setText(k.getValue().toString());
                                c.setTypeface(typeface);
                                c.setOnClickListener(new ChoiceCheckClickListener(this, c, val, name, 0));
                                llMultiChoiceContainer.addView(e1);
                            }
                        }
                        this.fieldViews.put(name, elementMultiChoiseContainer);
                        formView.addView(elementMultiChoiseContainer);
                    } else {
                        // Single choice uses a visible text view as the control and a hidden
                        // spinner (spHide) that only holds the option list.
                        View elementChoiceSpinner = layoutInflater.inflate(R.layout.form_element_choice_spinner_type, null);
                        if (themeId == 1 || themeId == 2) {
                            elementChoiceSpinner = layoutInflater.inflate(R.layout.form_element_choice_spinner_type_white, null);
                        }

                        elementChoiceSpinner.setTag(R.string.keyName, name); //key asignada al campo en particular
                        elementChoiceSpinner.setTag(R.string.keyChoiseType, "TypeSpinner");
                        elementChoiceSpinner.setTag(R.string.keyType, "Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType");

                        TextView label = (TextView) elementChoiceSpinner.findViewById(R.id.tvLabel);
                        label.setText(e.getLabel());

                        final Spinner spinner = (Spinner) elementChoiceSpinner.findViewById(R.id.spHide);

                        final TextView tvSelectedValue = (TextView) elementChoiceSpinner.findViewById(R.id.tvSelectedValue);
                        String textValue = formValues.getValueForField(name);
                        tvSelectedValue.setText(textValue);
                        tvSelectedValue.setTypeface(typeface);
                        // An empty stored value shows the placeholder "Seleccione" and keeps the
                        // stored value as an empty string.
                        if (textValue.isEmpty()) {
                            tvSelectedValue.setText("Seleccione");
                            formValues.setValueForField(name, "");
                        }
                        // Taps go to ActionClickListener with the hidden spinner and the element,
                        // and text changes are passed to InputFormatWatcher in mode 4 for this
                        // field.
                        tvSelectedValue.setOnClickListener(new ActionClickListener(this, spinner, name, tvSelectedValue, e));
                        tvSelectedValue.setOnFocusChangeListener(new FocusClickListener());
                        tvSelectedValue.addTextChangedListener(new InputFormatWatcher(4, this, name));
                        this.fieldViews.put(name, elementChoiceSpinner);

                        // Options already in the validator are applied right away; otherwise the
                        // field is queued for a provider request.
                        if (formValues.getChoiceOptionsForField(name) != null && formValues.getChoiceOptionsForField(name).size() > 0) {
                            setChoiceOptions(name, new HashMap<>(formValues.getChoiceOptionsForField(name)));
                        } else {
                            // These six selectors are never queued here, so their options only
                            // arrive through setChoiceOptions or selectChoiceValue.
                            if (!name.equals("region") &&
                                !name.equals("city") &&
                                !name.equals("municipality") &&
                                !name.equals("neighborhood") &&
                                !name.equals("invoiceTaxRegime") &&
                                !name.equals("invoiceReason")) {
                                this.dataProviderNames.put(name, e.getDataProvider());
                            }
                        }

                        formView.addView(elementChoiceSpinner);
                    }

                } else if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType") || e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\DateType")) {
                    // Date and birthday elements share one layout and are both tagged as
                    // BirthdayType, so fillValues handles both with the same date parsing.
                    View viewBirthday = layoutInflater.inflate(R.layout.form_element_birthday_type, null);
                    if (themeId == 1 || themeId == 2) {
                        viewBirthday = layoutInflater.inflate(R.layout.form_element_birthday_type_white, null);
                    }

                    viewBirthday.setTag(R.string.keyName, name);
                    viewBirthday.setTag(R.string.keyType, "Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType");
                    formValues.setValueForField(name, "");

                    final String fieldName = e.getName();
                    TextInputLayout til = (TextInputLayout) viewBirthday.findViewById(R.id.tilBirthday);
                    til.setHint(e.getLabel());
                    // Only one birthdayField reference is kept. With two date fields the last one
                    // built wins, so setBirthdayDate looks up the row by field name instead.
                    birthdayField = til.getEditText();
                    // The field cannot take focus, so the text is only set through the click
                    // listener and setBirthdayDate, not typed.
                    birthdayField.setText("");
                    birthdayField.setOnClickListener(new DatePickerClickListener(this, e, fieldName, themeId, context));
                    birthdayField.setOnLongClickListener(new LongClickForwarder(this));
                    birthdayField.setFocusable(false);
                    this.fieldViews.put(name, viewBirthday);
                    formView.addView(viewBirthday);
                } else if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\EmailType")
                        || e.getType().equals("Linio\\Frontend\\Form\\Type\\EmailType")
                        || e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\PasswordType")
                        || e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\TextType")
                        || e.getType().equals("Galnevik\\Frontend\\Form\\Type\\ExpirationMonthType")
                        || e.getType().equals("Galnevik\\Frontend\\Form\\Type\\ExpirationYearType")) {

                    // Passed to attachValidator as the password flag: 0 for ordinary text and 3
                    // for password fields.
                    Integer isPassword = 0;

                    View elementText = layoutInflater.inflate(R.layout.form_element_text_type, null);
                    if (themeId == 1 || themeId == 2) {
                        elementText = layoutInflater.inflate(R.layout.form_element_text_type_white, null);
                    }

                    elementText.setTag(R.string.keyName, name);
                    elementText.setTag(R.string.keyType, e.getType());
                    formValues.setValueForField(name, "");

                    // Year-expiry elements stop here: their empty value is registered, but no view
                    // is added and nothing goes into fieldViews.
                    if(e.getType().equals("Galnevik\\Frontend\\Form\\Type\\ExpirationYearType")) continue;

                    final TextInputLayout til = (TextInputLayout) elementText.findViewById(R.id.tilGeneral);
                    EditText editTextField = til.getEditText();
                    // Email input type is the default for every text-like type; later branches
                    // overwrite it for passwords, month expiry, text and cvv.
                    editTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\PasswordType")) {
                        isPassword = 3;
                        editTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        editTextField.setTypeface(typeface);
                        til.setTypeface(typeface);
                        int color = (themeId == NumericConstants.CONST_LIGHT_MOSTIC.intValue() ? 0xFFFFFFFF : R.color.gray_600);
                        editTextField.setCompoundDrawables(null, null, AppUtils2.getIconDrawable(new ArrowDrawable(R.drawable.ic_eye, color, 32, 32), context), null);
                    }

                    // Month expiry shows the validity hint, uses the phone keypad and applies a
                    // "##/##" mask, so four typed digits such as 1227 show as 12/27.
                    if (e.getType().equals("Galnevik\\Frontend\\Form\\Type\\ExpirationMonthType")) {
                        til.setHint(context.getString(R.string.label_validity));
                        editTextField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_PHONE);
                        MaskTextWatcher watchertv = new MaskTextWatcher("##/##");
                        editTextField.addTextChangedListener(watchertv);
                    } else {
                        til.setHint(e.getLabel());

                    }
                    if (e.getType().equals("Symfony\\Component\\Form\\Extension\\Core\\Type\\TextType")) {
                        String mask = e.getMask();

                        // Mask rewrites are mutually exclusive: "*?" with a max rule becomes
                        // empty, "#?" becomes "#", "%" becomes "*", and "w" becomes "*" with every
                        // "?" removed. For example "###-#?" becomes "###-#".
                        if (!mask.equals("")) {
                            {
                                if (mask.equals("*?") && e.getValidation().get("max") != null) {
                                    mask = "";
                                } else if (mask.contains("#?")) {
                                    mask = mask.replace("#?", "#");
                                } else if (mask.contains("%")) {
                                    mask = mask.replace("%", "*");
                                } else if (mask.contains("w")) {
                                    mask = mask.replace("w", "*").replace("?", "");
                                }
                                // Card numbers always get a fixed sixteen-digit mask, whatever
                                // mask the element gives.
                                if (name.equals("cardNumber")) {
                                    MaskTextWatcher watcher = new MaskTextWatcher("################");
                                    editTextField.addTextChangedListener(watcher);
                                } else if (!AppUtils.nullToEmpty(mask).equals("")) {
                                    MaskTextWatcher watcher = new MaskTextWatcher(mask);
                                    editTextField.addTextChangedListener(watcher);
                                } else if (e.getValidation().get("max") != null) {
                                    if (TextUtils.isDigitsOnly((CharSequence) e.getValidation().get("max"))){
                                        int maxLength = Integer.parseInt(e.getValidation().get("max"));
                                        editTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                                    }
                                }
                            }
                        }
                        // The input type is reset here. Only line1 and line2 keep suggestions,
                        // so address lines keep suggestions. A mask made only of '#' brings up the
                        // phone keypad.
                        editTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                        // The keypad choice uses the rewritten mask, not the card mask: "### ###"
                        // gives the phone keypad, while "" or "##-##" give text without
                        // suggestions.
                        if (!name.equals("line1") && !name.equals("line2")) {
                            if (!isHashMask(mask)) {
                                editTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            } else {
                                editTextField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_PHONE);
                            }
                        }
                    }

                    // Card numbers get no FieldTextWatcher, so the validator does not get their
                    // value from this class's listeners.
                    if (!name.equals("cardNumber")) {
                        this.attachValidator(til, name, isPassword, themeId);
                    }

                    // Runs after attachValidator, so cvv ends with the phone keypad and a
                    // 4-character limit whatever its mask was.
                    if (name.equals("cvv")) {
                        editTextField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_PHONE);
                        editTextField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    }
                    fieldViews.put(name, elementText);
                    formView.addView(elementText);
                }
            }

            // Starts the provider requests only after every row exists, so replies can find their
            // selector in fieldViews.
            if (this.dataProviderHelper != null) {
                this.dataProviderHelper.getDataProviders(this.dataProviderNames);
            }

            // For the "co" country code, each tax field present in the form is collapsed, which
            // also resets its shown and stored value through setItemVisible.
            if (AppUtils2.getCountryCode2().equals("co")) {
                for (String taxField : TaxFieldNames.taxFieldNames) {
                    if (formValues.getFieldByName(taxField) != null) {
                            setItemVisible(taxField, false);
                    }
                }
            }

            // For address forms in "co", an enterprise checkbox is inserted at index 0, above
            // every other row, and the taxpayer type row is collapsed without clearing its value.
            if (form.getName().equals("address")) {
                if (AppUtils2.getCountryCode2().equals("co")) {
                    View elementEnterprise = layoutInflater.inflate(R.layout.form_element_checkbox_type_white, null);

                    elementEnterprise.setTag(R.string.keyName, "enterprise");
                    elementEnterprise.setTag(R.string.keyType, "Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType");
                    ImageView iv = (ImageView) elementEnterprise.findViewById(R.id.ivWhatsApp);
                    iv.setVisibility(View.GONE);
                    CheckBox checkbox = (CheckBox) elementEnterprise.findViewById(R.id.chkGeneral);

                    checkbox.setText(context.getResources().getString(R.string.label_enterprise));
                    checkbox.setTypeface(typeface);
                    checkbox.setOnClickListener(new TaggedClickListener(1, this));

                    this.fieldViews.put("enterprise", elementEnterprise);
                    formView.addView(elementEnterprise, 0);
                    this.hideTaxpayerType();
                }
            }
            return formView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // =============================================================================================

    /**
     * Indica si la mascara esta compuesta solo por '#' (ignorando espacios)
     */
    public static boolean isHashMask(String mask) {
        // Spaces are dropped first, then the remaining text must be only '#'. For example "## ##"
        // becomes "####", matches [#]{4} and returns true; "" or "#*" return false.
        String compact = mask.replace(" ", "");
        if (compact.length() == 0) {
            return false;
        }
        if (Pattern.compile("[#]{" + compact.length() + "}").matcher(compact).matches()) {
            return true;
        }
        return false;
    }

    /**
     * For the named opt-in field only, the box is unchecked and then clicked; performClick toggles
     * it, so it ends checked and its click listener fires once.
     */
    public static void resetWhatsappOptIn(String nombreCampo, CheckBox chk) {

        if (nombreCampo.equalsIgnoreCase("notificationsOptInWhatsapp")) {

            chk.setChecked (false);
            chk.performClick();

        }

    }

    /**
     * Vacia las opciones del selector del campo indicado
     */
    public final void clearChoices(String fieldName) {
        // Acts only on selector rows that already have an adapter: it swaps in an empty adapter
        // and shows the placeholder. The stored value and options in the validator stay as they
        // were.
        View view = (View) fieldViews.get(fieldName);
        if (view != null) {
            Spinner spinner = (Spinner) view.findViewById(R.id.spHide);
            TextView tvSelectedValue = (TextView) view.findViewById(R.id.tvSelectedValue);
            if (spinner != null && spinner.getAdapter() != null) {
                spinner.setAdapter(new ArrayAdapter(context, R.layout.nd_layout_simple_spinner, new ArrayList()));
                tvSelectedValue.setText("Seleccione");
            }
        }
    }

    /**
     * Returns the text shown in the "reason" selector, which may be the "Seleccione" placeholder;
     * "" if the row does not exist.
     */
    public final String getReasonValue() {
        View view = (View) fieldViews.get("reason");
        if (view != null) {
            TextView tvSelectedValue = (TextView) view.findViewById(R.id.tvSelectedValue);
            if (tvSelectedValue != null) {
                return tvSelectedValue.getText().toString();
            }
        }
        return "";
    }

    /**
     * Returns null when the row is missing or has no tilGeneral layout, as with selector, checkbox
     * and date rows.
     */
    public final EditText getEditText(String fieldName) {
        View view = getFieldView(fieldName);
        EditText editText = null;
        if (view != null && view.getTag(R.string.keyName).equals(fieldName)) {
            TextInputLayout til = (TextInputLayout) view.findViewById(R.id.tilGeneral);
            if (til != null) {
                editText = til.getEditText();
            }
        }
        return editText;
    }

    /**
     * Reads the text straight from the view, not from the validator; "" if the row is missing or
     * has no tilGeneral layout.
     */
    public final String getTextValue(String fieldName) {
        View view = getFieldView(fieldName);
        if (view != null && view.getTag(R.string.keyName).equals(fieldName)) {
            TextInputLayout til = (TextInputLayout) view.findViewById(R.id.tilGeneral);
            if (til != null) {
                return til.getEditText().getText().toString();
            }
        }
        return "";
    }

    /**
     * Devuelve el nombre del campo que usa el data provider indicado
     */
    public final String getFieldNameForDataProvider(String dataProvider) {
        // Returns the first field whose provider matches, in HashMap order, so with two fields on
        // one provider the one returned is not fixed; "" when none matches.
        for (Map.Entry entry : (Set<Map.Entry>) dataProviderNames.entrySet()) {
            if (((String) entry.getValue()).equals(dataProvider)) {
                return (String) entry.getKey();
            }
        }
        return "";
    }

    /**
     * Returns null for missing rows and for rows that have no tilGeneral layout.
     */
    public final TextInputLayout getTextInputLayout(String fieldName) {
        View view = getFieldView(fieldName);
        if (view != null && view.getTag(R.string.keyName).equals(fieldName)) {
            return (TextInputLayout) view.findViewById(R.id.tilGeneral);
        }
        return null;
    }

    /**
     * Uses the expand and collapse animations only when the visibility actually changes.
     * Collapsing also puts the placeholder back and empties the stored value, so a hidden field
     * does not keep an old selection.
     */
    public final void setItemVisible(String fieldName, boolean visible) {
        View view = getFieldView(fieldName);
        if (view != null) {
            try {
                if (view.getTag(R.string.keyName).equals(fieldName)) {
                    LinearLayout container = (LinearLayout) view.findViewById(R.id.llItemContainer);
                    if (container != null) {
                        if (visible && container.getVisibility() == View.GONE) {
                            AppUtils.expandView(container);
                        } else if (!visible && container.getVisibility() == View.VISIBLE) {
                            AppUtils.collapseView(container);
                            View fieldView = (View) fieldViews.get(fieldName);
                            if (fieldView != null) {
                                ((TextView) fieldView.findViewById(R.id.tvSelectedValue)).setText("Seleccione");
                                formValues.setValueForField(fieldName, "");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are swallowed, including the one from rows that have no
                // tvSelectedValue.
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Collapses the taxpayer type row if it is visible, but unlike setItemVisible keeps its
     * displayed and stored value.
     */
    public final void hideTaxpayerType() {
        View view = getFieldView("taxpayerTypeId");
        if (view != null) {
            try {
                if (view.getTag(R.string.keyName).equals("taxpayerTypeId")) {
                    LinearLayout container = (LinearLayout) view.findViewById(R.id.llItemContainer);
                    if (container != null && container.getVisibility() == View.VISIBLE) {
                        AppUtils.collapseView(container);
                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Sets visibility directly with no animation and no value reset; rows without llItemContainer
     * are left alone.
     */
    public final void setItemContainerVisible(String fieldName, Boolean visible) {
        if (fieldViews.containsKey(fieldName)) {
            View container = (LinearLayout) ((View) fieldViews.get(fieldName)).findViewById(R.id.llItemContainer);
            if (container != null) {
                container.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Muestra el valor seleccionado; si el selector aun no tiene opciones, se crea una con el valor recibido
     */
    public final void selectChoiceValue(String fieldName, String value) {
        // Shows the value if an adapter item matches it, ignoring case; otherwise looks for an
        // option key that matches and shows its label. Only the text view changes, not the stored
        // value, and if nothing matches the display is unchanged.
        View view = (View) fieldViews.get(fieldName);
        if (view != null) {
            AbsSpinner spinner = (Spinner) view.findViewById(R.id.spHide);
            TextView tvSelectedValue = (TextView) view.findViewById(R.id.tvSelectedValue);
            if (spinner != null) {
                if (spinner.getAdapter() != null) {
                    for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                        if (spinner.getAdapter().getItem(i).toString().equalsIgnoreCase(value)) {
                            tvSelectedValue.setText(value);
                            return;
                        }
                    }
                    for (Map.Entry entry : formValues.getChoiceOptionsForField(fieldName).entrySet()) {
                        if (entry.getKey().toString().equalsIgnoreCase(value)) {
                            tvSelectedValue.setText(entry.getValue().toString());
                            return;
                        }
                    }
                } else {
                    // With no adapter yet, a one-option map from value to itself is installed and
                    // the method calls itself again; the second call finds the adapter, so the
                    // recursion stops there.
                    HashMap options = new HashMap();
                    fieldName.equals("region");
                    options.put(value, value);
                    setChoiceOptions(fieldName, options);
                    selectChoiceValue(fieldName, value);
                }
            }
        }
    }

    /**
     * Stores the date as yyyy-MM-dd with zero padding: year 1990, month 3, day 7 stores
     * "1990-03-07". The display uses the label_birthday format with the day, the month name and
     * the year.
     */
    public final void setBirthdayDate(int year, int month, int day, String fieldName) {
        String dayText;
        if (day < 10) {
            dayText = "0" + day;
        } else {
            dayText = String.valueOf(day);
        }
        String monthText;
        if (month < 10) {
            monthText = "0" + month;
        } else {
            monthText = String.valueOf(month);
        }
        String yearText = String.valueOf(year);
        formValues.setValueForField(fieldName, yearText + "-" + monthText + "-" + dayText);
        String formatted = String.format(context.getString(R.string.label_birthday), dayText, monthText, yearText);
        // Zero-padded months 1 to 12 are all digits, so the month name branch is the one normally
        // taken.
        String text = TextUtils.isDigitsOnly(monthText)
                ? String.format(context.getString(R.string.label_birthday), dayText, UiUtils.getMonthName(Integer.parseInt(monthText)), yearText) : formatted;
        View dateView = getFieldView(fieldName);
        EditText dateField = birthdayField;
        // Prefers the date row found by field name and falls back to birthdayField only when that
        // row is missing.
        if (dateView != null && dateView.findViewById(R.id.tilBirthday) != null) {
            dateField = ((TextInputLayout) dateView.findViewById(R.id.tilBirthday)).getEditText();
        }
        dateField.setText(text);
    }

    /**
     * Asocia el validador de texto y foco al campo
     */
    public final void attachValidator(TextInputLayout til, final String fieldName, Integer isPasswordField, final int theme) {
        // One FieldTextWatcher is both the text watcher and the focus listener, so it replaces any
        // focus listener set earlier on this edit text.
        FieldTextWatcher watcher = new FieldTextWatcher(formValues, til, fieldName, isPasswordField, context, theme);
        til.getEditText().addTextChangedListener(watcher);
        til.getEditText().setOnFocusChangeListener(watcher);


        // In "co" address forms, first and last name also get a NameFieldWatcher stacked on top of
        // the validator watcher.
        if(form.getName().equals("address")){
            if(AppUtils2.getCountryCode2().equals("co")){
                if(fieldName.equals("firstName") || fieldName.equals("lastName")) {
                    til.getEditText().addTextChangedListener(new NameFieldWatcher(til.getEditText()));
                }

            }
        }


    }

    /**
     * Acts only when the row's root is a LinearLayout with a tilGeneral layout. The end icon is
     * replaced by a blank drawable, which also removes the password eye, and exceptions are
     * swallowed.
     */
    public final void setTextValue(String fieldName, String value) {
        try {
            View view = (View) fieldViews.get(fieldName);
            if (view instanceof LinearLayout) {
                TextInputLayout til = (TextInputLayout) view.findViewById(R.id.tilGeneral);
                if (til != null) {
                    til.getEditText().setText(value);
                    til.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nd_ic_blank_32, 0);
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Carga en los campos los valores recibidos segun su tipo
     */
    public final void fillValues(Map values) {
        // Fills rows by their type tag. Keys with no row are ignored, except that "taxpayerTypeId"
        // equal to "1" still checks the enterprise box through a click.
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String fieldName = entry.getKey().toString();
            View view = (View) fieldViews.get(fieldName);
            if (fieldName.equals("taxpayerTypeId") && Objects.equals(values.get(fieldName), "1")) {
                View enterpriseView = getFieldView("enterprise");
                if (enterpriseView != null) {
                    CheckBox checkbox = (CheckBox) enterpriseView.findViewById(R.id.chkGeneral);
                    // Unchecking then calling performClick leaves the box checked and runs its
                    // TaggedClickListener, the same as a user tap.
                    checkbox.setChecked(false);
                    checkbox.performClick();
                }
            }
            if (view != null) {
                String type = view.getTag(R.string.keyType).toString();
                if ("Symfony\\Component\\Form\\Extension\\Core\\Type\\TextType".equals(type)) {
                    EditText editText = ((TextInputLayout) view.findViewById(R.id.tilGeneral)).getEditText();
                    String value = (String) values.get(fieldName);
                    // National registration numbers lose their dots before display: "12.345.678"
                    // becomes "12345678".
                    if (value != null && (fieldName.equals("national_registration_number") || fieldName.equals("nationalRegistrationNumber"))) {
                        editText.setText(value.replaceAll("\\.", ""));
                    } else {
                        editText.setText((CharSequence) values.get(fieldName));
                    }
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nd_ic_blank_32, 0);
                    continue;
                }
                if (!"Symfony\\Component\\Form\\Extension\\Core\\Type\\EmailType".equals(type)
                        && !"Linio\\Frontend\\Form\\Type\\EmailType".equals(type)
                        && !"Symfony\\Component\\Form\\Extension\\Core\\Type\\PasswordType".equals(type)) {
                    if ("Symfony\\Component\\Form\\Extension\\Core\\Type\\ChoiceType".equals(type)) {
                        selectChoiceValue(fieldName, (String) values.get(fieldName));
                        continue;
                    }
                    if ("Symfony\\Component\\Form\\Extension\\Core\\Type\\CheckboxType".equals(type)) {
                        // Multi-choice containers share the checkbox type tag, so this check stops
                        // them from being treated as a single box.
                        if (view.findViewById(R.id.llMultiChoiceContainer) != null) {
                            continue;
                        }
                        CompoundButton button = (CheckBox) view.findViewById(R.id.chkGeneral);
                        try {
                            // parseBoolean is true only for "true", in any case, and false
                            // otherwise; the raw string is stored in the validator unchanged.
                            button.setChecked(Boolean.parseBoolean((String) values.get(fieldName)));
                            formValues.setValueForField(fieldName, (String) values.get(fieldName));
                            continue;
                        } catch (Exception e) {
                            String value = (String) values.get(fieldName);
                            continue;
                        }
                    }
                    if ("Symfony\\Component\\Form\\Extension\\Core\\Type\\BirthdayType".equals(type)) {
                        String value = (String) values.get(fieldName);
                        try {
                            // Expects yyyy-MM-dd: "1990-03-07" yields 1990, 3 and 7. Shorter or
                            // non-numeric values throw and are ignored.
                            setBirthdayDate(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(5, 7)),
                                    Integer.parseInt(value.substring(8, 10)), view.getTag(R.string.keyName).toString());
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    // Expiry-month rows and any other unlisted type tags reach here and are left
                    // unfilled.
                    continue;
                }
                // Only email and password rows reach this point; their text is set as given.
                EditText editText = ((TextInputLayout) view.findViewById(R.id.tilGeneral)).getEditText();
                editText.setText((CharSequence) values.get(fieldName));
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nd_ic_blank_32, 0);
            }
        }
    }

    /**
     * Stores the map returned by sortAndTrimMap in the validator and shows its trimmed labels in
     * the hidden spinner, in that map's iteration order. A single option is selected right away.
     */
    public final void setChoiceOptions(String fieldName, HashMap options) {
        View view = (View) fieldViews.get(fieldName);
        if (view != null) {
            try {
                Spinner spinner = (Spinner) view.findViewById(R.id.spHide);
                if (spinner == null) {
                    return;
                }
                // Selection and translation look up the stored map, so it is saved before the
                // adapter is built.
                HashMap orderedOptions = AppUtils2.sortAndTrimMap(options);
                formValues.setChoiceOptionsForField(fieldName, orderedOptions);
                ArrayList list = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) orderedOptions.entrySet()) {
                    list.add(entry.getValue().toString().trim());
                }
                spinner.setAdapter(new ArrayAdapter(context, R.layout.nd_layout_simple_spinner, list));
                if (list.size() == 1) {
                    selectChoiceValue(fieldName, (String) list.get(0));
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Reemplaza el valor mostrado en cada selector por su clave segun las opciones del data provider
     */
    public final void translateSelectedValues() {
        // For each selector with a provider, replaces the displayed label with the key of the
        // choiceLabels entry whose value equals that label. If choiceLabels or its entry for the
        // provider is missing, the exception ends the whole pass and is swallowed.
        try {
            if (UiUtils.nullSafeMap(fieldViews).size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) fieldViews.entrySet()) {
                    View value = (View) entry.getValue();
                    if (value instanceof LinearLayout) {
                        Spinner spinner = (Spinner) value.findViewById(R.id.spHide);
                        TextView tvSelectedValue = (TextView) value.findViewById(R.id.tvSelectedValue);
                        if (spinner != null) {
                            String selected = tvSelectedValue.getText().toString();
                            String provider = "";
                            if (selected == null) {
                                selected = "";
                            }
                            String providerName = (String) dataProviderNames.get(entry.getKey());
                            if (providerName != null) {
                                provider = providerName;
                            }
                            // Rows showing no text or having no provider are skipped. The
                            // "Seleccione" placeholder is not empty, so it is still looked up.
                            if (!provider.isEmpty() && !selected.isEmpty()) {
                                for (Map.Entry option : (Set<Map.Entry>) ((Map) choiceLabels.get(provider)).entrySet()) {
                                    if (selected.equals(option.getValue())) {
                                        tvSelectedValue.setText((CharSequence) option.getKey());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Maps each error to a short Spanish message, then swaps the field name for the element's
     * label and lets a non-empty validation "message" override the text. For example an email
     * field labelled "Correo" with InvalidEmail gives "\n- Correo (correo inválido)".
     */
    public final String buildErrorMessage(String fieldName, ValidationError error) {
        String message = error.toString();
        switch (error) {
            case NonExistentField:
                message = "no existe";
                break;
            case EmptyValue:
                message = "no puede ser vacío";
                break;
            case EmptyRepeatedValues:
            case MissingRepeatedValue:
                message = "confirmación necesaria";
                break;
            case InvalidEmail:
                message = "correo inválido";
                break;
            case UnmatchedRegex:
                message = "valor inválido";
                break;
            case UnmatchedRepeatedValues:
                message = "no coinciden los valores";
                break;
            case MissingChoiceOptions:
                message = "es necesario";
                break;
            case InvalidChoiceOption:
                message = "inválido";
                break;
            case UnknownElementType:
                message = "desconocido";
                break;
            case InvalidMaxLength:
                message = "no coincide la longitud";
                break;
            case MissingCheckValue:
                message = "no ha seleccionado ningún valor";
                break;
            case InvalidDateFormat:
                message = "formato de fecha inválido";
                break;
            case EmptyCollection:
                message = "Debe seleccionar alguna opción a procesar";
                break;
            default:
                break;
        }
        // Only the first element with this name is used; if none matches, the raw field name stays
        // in the message.
        for (FormElement element : form.getElements()) {
            if (!element.getName().equals(fieldName)) {
                continue;
            }
            fieldName = element.getLabel();
            if (element.getValidation() != null) {
                String customMessage = element.getValidation().get("message");
                if (!(customMessage == null ? "" : customMessage).isEmpty()) {
                    message = element.getValidation().get("message");
                }
            }
            break;
        }
        // Collection errors leave out the field label and return only the message.
        if (error == ValidationError.EmptyCollection) {
            return "\n- " + message;
        }
        return "\n- " + fieldName + " (" + message + ")";
    }

    /**
     * Returns null until buildForm has added the row, or when the element was skipped or got no
     * view.
     */
    public final View getFieldView(String fieldName) {
        return (View) fieldViews.get(fieldName);
    }

    /**
     * Checks the values held by the validator, not the views, so rows that never updated the
     * validator are checked with the values the validator already holds.
     */
    public final List validateAll() {
        return formValues.validateAll();
    }

};
