// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the player client. Its
// LAN search needs the vendor's native P2P/UDP stack, which is absent, so a search finds nothing.
package com.Player.Core;

import com.Player.Source.TSearchDev;
import com.stream.NewAllStreamParser;

import java.util.ArrayList;
import java.util.List;

public class PlayerClient {
    public NewAllStreamParser Newstreamparser;
    private final List<TSearchDev> found = new ArrayList<>();

    /** Searches the LAN for up to the given seconds; returns the number of devices found. */
    public int StartSearchDev(int seconds) {
        found.clear();
        return found.size();
    }

    public TSearchDev SearchDevByIndex(int index) {
        return index >= 0 && index < found.size() ? found.get(index) : null;
    }

    public void StopSearchDev() {
    }
}
