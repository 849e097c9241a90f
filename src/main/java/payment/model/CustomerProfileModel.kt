/*
 * Gson reads a customer profile from JSON into this class. Annotated fields take the listed JSON
 * keys, and the others use their Kotlin names. Every value may be null.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class CustomerProfileModel(
    val id: Int?,
    val gender: String?,
    val email: String?,
    val mileageProgramInformation: String?,
    @field:SerializedName("galnevik_id")
    val galnevikId: String?,
    @field:SerializedName("first_name")
    val firstName: String?,
    @field:SerializedName("last_name")
    val lastName: String?,
    @field:SerializedName("bornDate")
    val birthDate: String?,
    @field:SerializedName("tax_identification_number")
    val taxIdentificationNumber: String?,
    @field:SerializedName("national_registration_number")
    val nationalRegistrationNumber: String?,
    @field:SerializedName("is_galnevik_plus")
    val isGalnevikPlus: Boolean?,
    @field:SerializedName("loyalty_program")
    val loyaltyProgram: String?,
    @field:SerializedName("loyalty_id")
    val loyaltyId: String?,
    @field:SerializedName("accepted_terms")
    val acceptTerms: String?,
    var profilePhoto: String?
) {
    /**
     * Lists all fifteen properties in declaration order, in the same form as the generated
     * data-class output.
     */
    override fun toString(): String {
        return "CustomerProfileModel(id=$id, gender=$gender, email=$email, mileageProgramInformation=$mileageProgramInformation, galnevikId=$galnevikId, firstName=$firstName, lastName=$lastName, birthDate=$birthDate, taxIdentificationNumber=$taxIdentificationNumber, nationalRegistrationNumber=$nationalRegistrationNumber, isGalnevikPlus=$isGalnevikPlus, loyaltyProgram=$loyaltyProgram, loyaltyId=$loyaltyId, acceptTerms=$acceptTerms, profilePhoto=$profilePhoto)"
    }
}
