/*
 * Keeps one named section group, with optional time bounds, and lazily creates Section objects
 * keyed by integer identifier. cache must be assigned before getOrCreateSection is called.
 */
package app.measurement;

import java.util.HashSet;

public final class SectionState extends ServiceComponent {
    public String name;
    public HashSet entries;
    public androidx.collection.f_2 cache;
    public Long minTime;
    public Long maxTime;

    public SectionState(ComponentHost host) {
        super(host);
    }

    /**
     * The first call for id 7 creates a Section with this state's name and caches it; later calls
     * for 7 return that same instance.
     */
    public final Section getOrCreateSection(Integer uniqueIdentifier) {
        if (this.cache.containsKey(uniqueIdentifier)) {
            return (Section) this.cache.get(uniqueIdentifier);
        }
        Section newEntry = new Section(this, this.name);
        this.cache.put(uniqueIdentifier, newEntry);
        return newEntry;
    }

    @Override
    public final boolean handlesInitialization() {
        return false;
    }
}
