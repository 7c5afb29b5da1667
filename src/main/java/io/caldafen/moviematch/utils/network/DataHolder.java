/*
 * Holds one process-wide set of fetched startup query data, content fragment, credits and clips in
 * public mutable fields, so code can hand results along through the single instance get() returns.
 */
package io.caldafen.moviematch.utils.network;

import com.apollographql.apollo.AppStartedChecksQuery;

import fragment.CompleteContentFragment;
import fragment.CompleteMovieFragment;

import java.util.List;

public class DataHolder {

    private static DataHolder instance;
    public AppStartedChecksQuery.Data appStartedChecksQueryData;
    public CompleteContentFragment content;
    public List<CompleteContentFragment.Credit> credits;
    public List<CompleteMovieFragment.Clip> clips;

    public static synchronized DataHolder get() {
        if (instance == null) instance = new DataHolder();
        return instance;
    }
}
