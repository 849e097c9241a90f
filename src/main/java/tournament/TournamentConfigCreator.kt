package tournament

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.TournamentConfig

/**
 * Rebuilds TournamentConfig objects from a Parcel through the SDK's own TournamentConfig.CREATOR.
 */
class TournamentConfigCreator : Parcelable.Creator<TournamentConfig> {
    /**
     * Slots start as null; the caller fills them.
     */
    override fun newArray(size: Int): Array<TournamentConfig?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): TournamentConfig {
        return TournamentConfig.CREATOR.createFromParcel(parcel)
    }
}
