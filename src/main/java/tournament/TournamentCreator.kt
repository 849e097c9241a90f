/*
 * Parcelable creator that rebuilds Tournament objects by passing the Parcel straight to
 * Tournament's Parcel constructor; newArray returns an array of nulls.
 */
package tournament

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.Tournament

class TournamentCreator : Parcelable.Creator<Tournament> {
    override fun newArray(size: Int): Array<Tournament?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): Tournament {
        return Tournament(parcel)
    }
}
