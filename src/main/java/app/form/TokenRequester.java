/*
 * Validates a payment card form and, when every check passes, sends it to a tokenization service
 * over HTTP. The constructor accepts only a non-blank API key of exactly 40 word characters.
 * requestToken runs every field check, using collectError to gather each failed ValidationResult's
 * ServiceError into one list, so the caller sees all problems at once rather than only the first.
 * If that list is non-empty it goes to FormDataCallback.onListLoaded and no request is made.
 * Otherwise a Retrofit call is built against the sandbox or live vault URL, chosen by the shared
 * static sandboxMode flag, and enqueued asynchronously with a ResponseCallback.
 */
package app.form;

import android.content.Context;
import android.util.Patterns;


import com.liniopay.android.tokenizer.util.TokenizerApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import app.cache.ResponseCallback;
import app.config.CountryUrls;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import model.FormData;
import model.TokenRequest;
import model.TokenRequestBody;

public final class TokenRequester {
    /**
     * Static, so it is shared by every TokenRequester. It is read only when requestToken builds
     * its request, so changing it affects later requests from all existing instances.
     */
    public static Boolean sandboxMode = false;
    /**
     * Set only by the constructor, after the key has passed validation. It is then attached to
     * every TokenRequest this instance sends.
     */
    public String apiKey = null;

    /**
     * The context is null-checked but not stored. A key that fails validation is not returned as a
     * ValidationResult. Its error message is thrown instead as an IllegalArgumentException, so
     * construction either yields a usable requester or fails.
     */
    public TokenRequester(Context context, String apiKey) {
        if (context == null) {
            throw new IllegalArgumentException("Null context not allowed");
        }

        ValidationResult validRes0;
        if (apiKey == null || apiKey.trim().isEmpty()) {
            validRes0 = new ValidationResult(false, new ServiceError(100, "com.GalnevikPay.Tokenizer.ErrorDomain", "La llave de Tokenización es requerida"));
        } else if (!Pattern.compile(String.format("^\\w{%d}$", 40)).matcher(apiKey).matches()) {
            validRes0 = new ValidationResult(false, new ServiceError(400, "com.GalnevikPay.Tokenizer.ErrorDomain", "Llave de tokenización inválida - Debe tener " + 40 + " caracteres"));
        } else {
            validRes0 = new ValidationResult(true, null);
        }

        if (!validRes0.isValid) {
            throw new IllegalArgumentException(validRes0.error.message);
        }
        this.apiKey = apiKey;
    }

    /**
     * Only failures are appended, so the list holds ServiceError objects in the order the checks
     * run.
     */
    public static void collectError(ValidationResult validationResult, ArrayList errors) {
        if (!validationResult.isValid) {
            errors.add(validationResult.error);
        }
    }

    /**
     * Shared by the cardholder name and the address first and last names. Only the message for a
     * missing value depends on the field. The length errors, codes 605 and 505, are the same for
     * all three fields. A null nameField makes the switch throw NullPointerException.
     */
    public static ValidationResult validateCardholderName(String value, NameField nameField) {
        String message;
        switch (nameField) {
            case CreditCardHolderName:
                message = "El nombre del titular de la tarjeta es requerido";
                break;
            case AddressFirstName:
                message = "Address First Name es un valor requerido";
                break;
            case AddressLastName:
                message = "Address Last Name es un valor requerido";
                break;
            default:
                message = null;
        }

        if (value == null || value.trim().isEmpty()) {
            return new ValidationResult(false, new ServiceError(105, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
        }

        // Length is counted on the untrimmed value, and 5 through 60 characters inclusive pass.
        // For example "Ana" fails with 605, while "Ana B" passes.
        if (value.length() < 5) {
            return new ValidationResult(false, new ServiceError(605, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format("El nombre del titular de la tarjeta debe de tener más de %d caracteres", 5)));
        } else if (value.length() > 60) {
            return new ValidationResult(false, new ServiceError(505, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format("El nombre del titular de la tarjeta debe de tener menos de %d caracteres", 60)));
        }

        return new ValidationResult(true, null);
    }

    /**
     * Checks optional address fields: null or blank always counts as valid, and only an upper
     * length bound is enforced. A field with no case here leaves maxLen at 0, so any non-blank
     * value for it fails with code 0.
     */
    public static ValidationResult validateAddressLength(String value, AddressField addressField) {
        if (value == null || value.trim().isEmpty()) {
            return new ValidationResult(true, null);
        }

        String paramName = "";
        int maxLen = 0;
        int code = 0;
        switch (addressField) {
            case Phone:
                paramName = "El número de teléfono debe de tener menos de %d caracteres";
                maxLen = 50;
                code = 567;
                break;
            case AddressStreet2:
                paramName = "Address Street line 2 debe de tener menos de %d caracteres";
                maxLen = 255;
                code = 565;
                break;
            case AddressStreet3:
                paramName = "Address Street line 3 debe de tener menos de %d caracteres";
                maxLen = 255;
                code = 566;
                break;
            case County:
                paramName = "País debe de tener menos de %d caracteres";
                maxLen = 255;
                code = 581;
                break;
        }

        // The bound is inclusive and uses the untrimmed length, so a 50-character phone value
        // passes and a 51-character one fails with 567.
        if (value.length() > maxLen) {
            return new ValidationResult(false, new ServiceError(code, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format(paramName, maxLen)));
        }

        return new ValidationResult(true, null);
    }

    /**
     * Card fields come from formValues, which must be present. Address fields come from
     * addressValues, which is optional: when it is null the address checks are skipped and no
     * address is sent. The result is delivered only through formDataCallback, either as the error
     * list or later through ResponseCallback.
     */
    public final void requestToken(CardFormInput formInput, boolean dangerouslyLogCardData, FormDataCallback formDataCallback) {
        ArrayList errorList;

        ValidationResult validRes0;

        String paramName;
        if (((HashMap)formInput.formValues) == null) {
            throw new IllegalArgumentException("Form values cannot be null");
        }

        errorList = new ArrayList();
        HashMap formValues = (HashMap)formInput.formValues;
        HashMap addressValues = (HashMap)formInput.addressValues;

        // Validate name on card
        paramName = "cardholder";
        // Map values are cast to String, so each key such as "cardholder" must hold a String or be
        // absent.
        validRes0 = validateCardholderName((String)formValues.get(paramName), NameField.CreditCardHolderName);
        collectError(validRes0, errorList);

        // Validate the card number
        paramName = "number";
        String cardNumber = (String)formValues.get(paramName);
        if (cardNumber == null || cardNumber.trim().isEmpty()) {
            validRes0 = new ValidationResult(false, new ServiceError(110, "com.GalnevikPay.Tokenizer.ErrorDomain", "El número de la tarjeta es requerido"));
        } else {
            boolean validation = false;
            if (!cardNumber.trim().isEmpty()) {
                // Only dashes and spaces are removed, after trimming. Any other separator stays in
                // the string and later fails the digits-only test.
                cardNumber = cardNumber.trim().replace("-", "").replace(" ", "");
                int checkSum = 0;
                int cardNumberLength = cardNumber.length();

                int checkDigit;
                // Digits are stored rightmost first, so index 0 is the check digit and odd indices
                // are the ones doubled.
                int[] digits = new int[cardNumberLength];
                // Luhn checksum: digits are stored rightmost first
                for (int i = 0; i < cardNumberLength; i++) {
                    // Character.digit returns -1 for a non-digit; such input is rejected after
                    // the sum.
                    digits[cardNumberLength - i - 1] = Character.digit(cardNumber.charAt(i), 10);
                }

                // Worked example: "79927398713" reversed gives 3,1,7,8,9,3,7,2,9,9,7. The even
                // positions sum to 42. The doubled odd positions give 2, 16→7, 6, 4, 18→9, which
                // sum to 28. The total is 70, which ends in 0, so the number is valid.
                for (int i = 0; i < cardNumberLength; i++) {
                    checkDigit = digits[i];
                    if (i % 2 == 1) {
                        checkDigit *= 2;
                    }
                    if (checkDigit > 9) {
                        checkDigit -= 9;
                    }
                    checkSum += checkDigit;
                }

                // The digits-only test rejects input where a non-digit contributed -1 to the sum.
                // checkSum > 0 rejects all-zero numbers. No length bound is applied, so "18" (8 +
                // 2 = 10) passes.
                validation = cardNumber.matches("\\d+") && checkSum > 0 && checkSum % 10 == 0;
            }

            if (!validation) {
                validRes0 = new ValidationResult(false, new ServiceError(410, "com.GalnevikPay.Tokenizer.ErrorDomain", "Número de tarjeta inválido"));
            } else {
                validRes0 = new ValidationResult(true, null);
            }
        }
        collectError(validRes0, errorList);

        // Get expiration date fields
        paramName = "expiration_month";
        String expMonth = (String)formValues.get(paramName);

        paramName = "expiration_year";
        String expYear = (String)formValues.get(paramName);

        // Validate expiration date
        if (expMonth == null || expMonth.trim().isEmpty()) {
            validRes0 = new ValidationResult(false, new ServiceError(130, "com.GalnevikPay.Tokenizer.ErrorDomain", "El mes de expiración de la tarjeta es requerido"));
        } else if (expYear == null || expYear.trim().isEmpty()) {
            validRes0 = new ValidationResult(false, new ServiceError(140, "com.GalnevikPay.Tokenizer.ErrorDomain", "El año de expiración de la tarjeta es requerido"));
        } else {
            expMonth = expMonth.trim();
            expYear = expYear.trim();

            // One or two digits are accepted, so "7" and "07" both pass. Out-of-range values such
            // as "13" or "00" get past this check and are rejected by the strict date parse below
            // with code 450.
            if (!Pattern.matches("^\\d{1,2}$", expMonth)) {
                validRes0 = new ValidationResult(false, new ServiceError(430, "com.GalnevikPay.Tokenizer.ErrorDomain", "Mes de expiración inválido - Debe de tener 2 caracteres numéricos: (" + expMonth + ")"));
            } else if (!Pattern.matches("^\\d{4}$", expYear)) {
                validRes0 = new ValidationResult(false, new ServiceError(440, "com.GalnevikPay.Tokenizer.ErrorDomain", "Año de expiración inválido - Debe de tener 4 caracteres numéricos: (" + expYear + ")"));
            } else {
                // Non-lenient parsing makes impossible dates, such as month 13 or day 31 in April,
                // throw ParseException instead of rolling over.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                dateFormat.setLenient(false);

                try {
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);

                    StringBuilder expDateSb = new StringBuilder();

                    // The expiry is compared at today's day-of-month within the expiry month,
                    // clamped to that month's length. So a card expiring in the current month
                    // passes for the whole month, and one from the previous month fails. Example:
                    // today the 31st, expiry 02/2030 gives 28-02-2030.
                    int dateDays = currentDay;
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, Integer.parseInt(expYear));
                        cal.set(Calendar.MONTH, Integer.parseInt(expMonth)-1);
                        // The day is set to 1 so that a current day beyond the target month's
                        // length cannot roll the calendar into the next month before
                        // getActualMaximum reads it.
                        cal.set(Calendar.DATE, 1);
                        int minDaysMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        if (currentDay > minDaysMonth) {
                            dateDays = minDaysMonth;
                        }
                    } catch (Exception e) {
                        if (e.getLocalizedMessage() != null) {
                            e.getLocalizedMessage();
                        }
                        // 28 is a length every month reaches, so the clamped day always exists in
                        // any month.
                        int minDaysMonth = 28;
                        if (currentDay > minDaysMonth) {
                            dateDays = minDaysMonth;
                        }
                    }

                    String expDateStr = expDateSb.append(dateDays).append("-").append(expMonth).append("-").append(expYear).toString();
                    // Fields are not zero-padded, for example 5-6-2025. SimpleDateFormat still
                    // parses them, because numeric pattern width is not enforced when parsing
                    // delimited fields.
                    String currentDateStr = currentDay + "-" + currentMonth + "-" + currentYear;

                    Date expDate = dateFormat.parse(expDateStr);
                    Date currentDate = dateFormat.parse(currentDateStr);

                    Objects.toString(expDate);
                    Objects.toString(currentDate);
                    // before is strict, so an expiry date equal to today's date is accepted.
                    if (expDate.before(currentDate)) {
                        expDate.toString();
                        Objects.toString(currentDate);
                        validRes0 = new ValidationResult(false, new ServiceError(450, "com.GalnevikPay.Tokenizer.ErrorDomain", "Fecha de expiración inválida - La fecha debe de ser presente o futura"));
                    } else {
                        validRes0 = new ValidationResult(true, null);
                    }
                } catch (ParseException pex) {
                    pex.getLocalizedMessage();
                    validRes0 = new ValidationResult(false, new ServiceError(450, "com.GalnevikPay.Tokenizer.ErrorDomain", "Fecha de expiración inválida - La fecha debe de ser presente o futura"));
                }
            }

        }
        collectError(validRes0, errorList);

        if (addressValues != null) {
            NameField nameField;

            nameField = NameField.AddressFirstName;
            paramName = "first_name";
            validRes0 = validateCardholderName((String)addressValues.get(paramName), nameField);
            collectError(validRes0, errorList);

            nameField = NameField.AddressLastName;
            paramName = "last_name";
            validRes0 = validateCardholderName((String)addressValues.get(paramName), nameField);
            collectError(validRes0, errorList);

            String message;
            paramName = "street1";
            int maxLen;
            String paramValue = (String)addressValues.get(paramName);
            if (paramValue == null || paramValue.trim().isEmpty()) {
                message = "Address Street line 1 es un valor requerido";
                validRes0 = new ValidationResult(false, new ServiceError(160, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
            } else if (paramValue.trim().length() > 255) {
                message = "Address Street line 1 debe de tener menos de %d caracteres";
                maxLen = 255;
                validRes0 = new ValidationResult(false, new ServiceError(560, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format(message, maxLen)));
            } else {
                validRes0 = new ValidationResult(true, null);
            }
            collectError(validRes0, errorList);

            paramName = "street2";
            validRes0 = validateAddressLength((String)addressValues.get(paramName), AddressField.AddressStreet2);
            collectError(validRes0, errorList);

            paramName = "street3";
            validRes0 = validateAddressLength((String)addressValues.get(paramName), AddressField.AddressStreet3);
            collectError(validRes0, errorList);

            paramName = "phone_number";
            validRes0 = validateAddressLength((String)addressValues.get(paramName), AddressField.Phone);
            collectError(validRes0, errorList);

            paramName = "county";
            validRes0 = validateAddressLength((String)addressValues.get(paramName), AddressField.County);
            collectError(validRes0, errorList);

            paramName = "city";
            paramValue = (String)addressValues.get(paramName);
            if (paramValue == null || paramValue.trim().isEmpty()) {
                message = "Address City es un valor requerido";
                validRes0 = new ValidationResult(false, new ServiceError(170, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
            } else if (paramValue.length() > 255) {
                message = "Ciudad debe de tener menos de %d caracteres";
                maxLen = 255;
                validRes0 = new ValidationResult(false, new ServiceError(570, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format(message, maxLen)));
            } else {
                validRes0 = new ValidationResult(true, null);
            }
            collectError(validRes0, errorList);

            paramName = "state";
            paramValue = (String)addressValues.get(paramName);
            if (paramValue == null || paramValue.trim().isEmpty()) {
                message = "Address State es un valor requerido";
                validRes0 = new ValidationResult(false, new ServiceError(180, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
            } else if (paramValue.length() > 120) {
                message = "Address State debe de tener menos de %d caracteres";
                maxLen = 120;
                validRes0 = new ValidationResult(false, new ServiceError(580, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format(message, maxLen)));
            } else {
                validRes0 = new ValidationResult(true, null);
            }
            collectError(validRes0, errorList);

            paramName = "country_code";
            paramValue = (String)addressValues.get(paramName);
            if (paramValue == null || paramValue.trim().isEmpty()) {
                message = "Address Country es un valor requerido";
                validRes0 = new ValidationResult(false, new ServiceError(190, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
            } else {
                maxLen = 2;
                // Exactly two characters, each a letter of either case or whitespace. "MX" and
                // "mx" pass, and "M " also passes because the value is non-blank once trimmed.
                if (!Pattern.matches(String.format("^[\\sA-Za-z]{%d}$", maxLen), paramValue)) {
                    message = "Código de país inválido - Debe de tener sólo " + 2 + " número";
                    validRes0 = new ValidationResult(false, new ServiceError(490, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
                } else {
                    validRes0 = new ValidationResult(true, null);
                }
            }
            collectError(validRes0, errorList);

            paramName = "postal_code";
            paramValue = (String)addressValues.get(paramName);
            if (paramValue == null || paramValue.trim().isEmpty()) {
                message = "Address Postal Code es un valor requerido";
                validRes0 = new ValidationResult(false, new ServiceError(195, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
            } else if (paramValue.trim().length() > 20) {
                message = "Código postal debe de tener menos de %d caracteres";
                maxLen = 20;
                validRes0 = new ValidationResult(false, new ServiceError(585, "com.GalnevikPay.Tokenizer.ErrorDomain", String.format(message, maxLen)));
            } else {
                message = "Cógigo postal inválido - Debe contener sólo números";
                if (!Pattern.matches("^\\d+$", paramValue)) {
                    validRes0 = new ValidationResult(false, new ServiceError(495, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
                } else {
                    validRes0 = new ValidationResult(true, null);
                }
            }
            collectError(validRes0, errorList);

            paramName = "email";
            paramValue = (String)addressValues.get(paramName);
            // Email is optional: it is validated with Android's Patterns.EMAIL_ADDRESS only when
            // non-blank.
            if (paramValue != null && !paramValue.trim().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(paramValue).matches()) {
                message = "Dirección de correo inválida: %";
                validRes0 = new ValidationResult(false, new ServiceError(496, "com.GalnevikPay.Tokenizer.ErrorDomain", message));
            } else {
                validRes0 = new ValidationResult(true, null);
            }
            collectError(validRes0, errorList);
        }

        // Any validation failure short-circuits here, so no network request is made for invalid
        // input.
        if (!errorList.isEmpty()) {
            formDataCallback.onListLoaded(errorList);
        } else {
            String urlBase;
            if (sandboxMode) {
                urlBase = CountryUrls.vaultSandboxUrl;
            } else {
                urlBase = CountryUrls.vaultUrl;
            }

            // A new Retrofit instance is built on every call, so a change to sandboxMode takes
            // effect on the next request. Gson serializes the TokenRequest body.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(urlBase)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // A new map is filled so that adding the "address" key leaves the caller's formValues
            // untouched. The card number sent is the original entry from the map, not the stripped
            // string that was Luhn-checked.
            HashMap formDataParams = new HashMap();
            formDataParams.putAll((HashMap)formInput.formValues);

            HashMap addressData = (HashMap)formInput.addressValues;
            if (addressData != null) {
                // The address map is nested under the "address" key as the same map object, not a
                // copy.
                formDataParams.put("address", addressData);
            }

            FormData formData = new FormData(formDataParams);
            // The dangerouslyLogCardData flag is passed through unchanged into the request body.
            TokenRequestBody requestBody = new TokenRequestBody(dangerouslyLogCardData, formData);
            TokenRequest request = new TokenRequest(requestBody, apiKey);

            TokenizerApiService apiService = retrofit.create(TokenizerApiService.class);

            Call tokenRequestCall = apiService.getToken(request);
            // enqueue returns immediately, and the response is handled off this call by
            // ResponseCallback, which receives this requester and the caller's callback.
            tokenRequestCall.enqueue(new ResponseCallback(this, formDataCallback));

        }
    }
}
