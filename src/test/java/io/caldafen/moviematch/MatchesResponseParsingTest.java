package io.caldafen.moviematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.MatchesQuery;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import fragment.CompleteContentFragment;
import fragment.MatchFragment;

import java.util.HashMap;
import java.util.Map;

import okio.Okio;

import org.junit.Test;

import type.ContentType;
import type.CustomType;

/** A recorded matches response goes through Apollo's parser and the scalar adapters MainApplication registers. */
public class MatchesResponseParsingTest {
    @Test
    public void matchesResponseParsesWithTheAppsScalarAdapters() throws Exception {
        Map<ScalarType, CustomTypeAdapter> adapters = new HashMap<>();
        adapters.put(CustomType.ID, MainApplication.stringCustomTypeAdapter());
        adapters.put(CustomType.ISO8601DATETIME, MainApplication.dateCustomTypeAdapter(Constants.DATETIME_FORMAT_2, Constants.DATETIME_FORMAT));
        MatchesQuery query = MatchesQuery.builder().first(10).contentType(ContentType.MOVIE).build();

        MatchesQuery.Matches matches = query.parse(Okio.buffer(Okio.source(getClass().getResourceAsStream("/matches_response.json"))),
                new ScalarTypeAdapters(adapters)).data().matches();

        assertEquals("cursor-2", matches.pageInfo().endCursor());
        assertTrue(matches.pageInfo().hasNextPage());
        MatchFragment movieMatch = matches.edges().get(0).node().fragments().matchFragment();
        assertEquals(1577934245000L, movieMatch.createdAt().getTime());
        CompleteContentFragment movie = movieMatch.content().fragments().completeContentFragment();
        assertEquals(ContentType.MOVIE, movie.contentType());
        assertEquals("yt-1", movie.fragments().completeMovieFragment().clips().get(0).externalId());
        assertNull(movie.fragments().completeShowFragment());
        // An offset date fails the first format and is read with the second one.
        MatchFragment showMatch = matches.edges().get(1).node().fragments().matchFragment();
        assertEquals(1577930645000L, showMatch.createdAt().getTime());
        assertEquals(3, showMatch.content().fragments().completeContentFragment().fragments().completeShowFragment().seasonCount());
    }
}
