/*
 * Checks that a recorded matches response parses through Apollo with the application's scalar
 * adapters, and that the date adapter encodes in UTC. The first test feeds a JSON resource to
 * MatchesQuery.parse and reads the results through the generated fragments. The second changes the
 * JVM default time zone and restores it in finally, so later tests keep the original zone.
 */
package io.caldafen.moviematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.MatchesQuery;

import fragment.CompleteContentFragment;
import fragment.MatchFragment;

import okio.Okio;

import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

import type.ContentType;
import type.CustomType;

/** A recorded matches response goes through Apollo's parser and the scalar adapters MainApplication registers. */
public class MatchesResponseParsingTest extends AppTest {
    @Test
    public void matchesResponseParsesWithTheAppsScalarAdapters() throws Exception {
        // The query's variables only shape the generated query; parse reads the recorded response
        // from the resource stream.
        MatchesQuery query = MatchesQuery.builder().first(10).contentType(ContentType.MOVIE).build();

        MatchesQuery.Matches matches = query.parse(Okio.buffer(Okio.source(getClass().getResourceAsStream("/matches_response.json"))),
                getApp().getScalarTypeAdapters()).data().matches();

        assertEquals("cursor-2", matches.pageInfo().endCursor());
        assertTrue(matches.pageInfo().hasNextPage());
        MatchFragment movieMatch = matches.edges().get(0).node().fragments().matchFragment();
        // 1577934245000 ms is 2020-01-02T03:04:05Z, the same instant the encoding test below
        // expects.
        assertEquals(1577934245000L, movieMatch.createdAt().getTime());
        CompleteContentFragment movie = movieMatch.content().fragments().completeContentFragment();
        assertEquals(ContentType.MOVIE, movie.contentType());
        assertEquals("yt-1", movie.fragments().completeMovieFragment().clips().get(0).externalId());
        // A movie item carries no show fragment, so that accessor is null.
        assertNull(movie.fragments().completeShowFragment());
        // An offset date fails the first format and is read with the second one.
        MatchFragment showMatch = matches.edges().get(1).node().fragments().matchFragment();
        // 1577930645000 is 3600000 ms (one hour) earlier than the movie match's instant.
        assertEquals(1577930645000L, showMatch.createdAt().getTime());
        assertEquals(3, showMatch.content().fragments().completeContentFragment().fragments().completeShowFragment().seasonCount());
    }

    /** A date goes out in UTC, as its 'Z' says, whatever the device's time zone. */
    @Test
    public void datesAreEncodedInUtc() {
        TimeZone zone = TimeZone.getDefault();
        // Rome is an hour off UTC in January, so encoding in local time would give a different
        // hour in the output.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        try {
            assertEquals("2020-01-02T03:04:05Z", getApp().customTypeAdapterMap.get(CustomType.ISO8601DATETIME).encode(new Date(1577934245000L)).value);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
