/*
 * Collects fixed names for screens and interaction events as public string constants; nothing here
 * sends them, it only keeps one shared spelling for each name.
 */
package io.caldafen.moviematch;

public class Analytics {

    public static final String analyticsScreenExplore = "Explore";
    public static final String analyticsScreenLikes = "Likes";
    public static final String analyticsScreenMatches = "Matches";

    public static final String analyticsScreenRegister = "RegistrationPage";

    public static final String analyticsScreenMovieDetails = "MovieDetails";
    public static final String analyticsScreenTrailers = "Trailers";
    public static final String analyticsScreenCast = "Cast";

    /**
     * The same kind of movie interaction is reported under two names, told apart by whether it
     * came from a swipe or from the buttons.
     */
    public static final String analyticsEventMovieInteractionSwipe = "MovieInteractionWithSwipe";
    public static final String analyticsEventMovieInteractionButtons = "MovieInteractionWithButtons";

    public static final String analyticsEventClickedOnCredits = "UserClickedOnCredits";

    public static final String analyticsEventPartnerInviteWalkthrough = "PartnerInvitedFromWalkthrough";
    public static final String analyticsEventPartnerInviteFromProfile = "PartnerInvitedFromProfile";

}
