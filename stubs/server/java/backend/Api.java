// Stand-in for the app's own backend, which is not in this repository: the data it keeps in memory and
// the GraphQL operations of stubs/server/schema.graphqls that work on it. Backend serves it over HTTP.
package backend;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseValueException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Keeps accounts, invites, consent documents, likes and matches in memory and answers GraphQL
 * operations on them. The constructor loads the catalogue, prefixing poster and backdrop paths
 * with base, publishes version 1.0 of both documents and wires schema fields to fetchers. The
 * synchronized execute finds the viewer from the uid, client and access-token headers and an
 * unexpired token. It then stores viewer, viewerClient and responseHeaders in fields that me() and
 * auth() read during that same call. One counter supplies ids and sequence numbers; Fail errors
 * carry their code into extensions, and mails and push messages are appended to lists.
 */
public class Api {
    // Hosts of the links in e-mails: io.caldafen.moviematch.Constants.CURRENT_URL and FRONTEND_URL.
    static final String CURRENT_URL = "backend.app.example", FRONTEND_URL = "app.example";
    static final String V = "VALIDATION_ERROR", UNAUTHORIZED = "UNAUTHORIZED", NOT_FOUND = "NOT_FOUND";

    public static class User {
        public String id, email, name, locale;
        public boolean confirmed;
        public User partner;
        String password, confirmationToken, resetToken, acceptedPrivacyPolicyId, acceptedTermsId;
        final Map<String, String[]> tokens = new LinkedHashMap<>(); // client -> {access-token, expiry}
        final Set<String> devices = new LinkedHashSet<>();
        final Map<String, Interaction> interactions = new LinkedHashMap<>(); // by content id
    }
    public static class Invite { public String id, mail; public User sender; }
    public static class Document { public String id, documentKind, version; public Map<String, Object> pdf; public Date createdAt, updatedAt; }
    public static class Node { public String id; public Map<String, Object> content; long seq; }
    public static class Interaction extends Node { public Date lastInteractionDate; String type; }
    public static class Match extends Node { public Date createdAt; public boolean watched; User a, b; }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    final String base;
    final GraphQL graphQL;
    final List<Map<String, Object>> contents = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final List<Document> documents = new ArrayList<>();
    final List<Match> matches = new ArrayList<>();
    final List<Map<String, Object>> mails = new ArrayList<>(), pushes = new ArrayList<>();
    long counter;
    User viewer; // the user the current request's headers name, or null
    String viewerClient;
    Map<String, String> responseHeaders;

    @SuppressWarnings("unchecked")
    Api(String base, File dir) throws Exception {
        this.base = base;
        for (Object o : (List<Object>) ((Map<String, Object>) Backend.parse(read(new File(dir, "catalogue.json")))).get("contents")) {
            Map<String, Object> c = (Map<String, Object>) o;
            c.put("poster", base + c.get("poster"));
            c.put("backdrops", ((List<Object>) c.get("backdrops")).stream().map(b -> base + b).collect(Collectors.toList()));
            contents.add(c);
        }
        publish("privacy_policy", "1.0");
        publish("terms_and_conditions", "1.0");
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(GraphQLScalarType.newScalar().name("ISO8601DateTime").coercing(new DateCoercing()).build())
                .type("Query", t -> t
                        .dataFetcher("me", e -> me())
                        .dataFetcher("userExists", e -> byEmail(e.getArgument("email")) != null)
                        .dataFetcher("privacyPolicyDoc", e -> current("privacy_policy"))
                        .dataFetcher("termsAndConditionsDoc", e -> current("terms_and_conditions"))
                        .dataFetcher("contentSuggestions", this::suggestions)
                        .dataFetcher("userContentInteractions", e -> page(me().interactions.values().stream()
                                .filter(i -> i.type.equals(e.getArgument("interactionType")) && i.content.get("contentType").equals(e.getArgument("contentType")))
                                .collect(Collectors.toList()), e))
                        .dataFetcher("matches", e -> page(matchesOf(me()).stream()
                                .filter(m -> m.content.get("contentType").equals(e.getArgument("contentType"))).collect(Collectors.toList()), e)))
                .type("Mutation", t -> t
                        .dataFetcher("userSignIn", this::signIn)
                        .dataFetcher("userSignUp", this::signUp)
                        .dataFetcher("userResetPasswordRequest", this::resetPasswordRequest)
                        .dataFetcher("userResetPassword", this::resetPassword)
                        .dataFetcher("userResendConfirmationEmail", e -> {
                            if (me().confirmed) throw new Fail(V, "Email was already confirmed, please try signing in");
                            mailConfirmation(me());
                            return ok();
                        })
                        .dataFetcher("userConfirm", e -> {
                            User u = find(users, x -> e.getArgument("confirmationToken").equals(x.confirmationToken), V, "Confirmation token is invalid");
                            u.confirmed = true;
                            u.confirmationToken = null;
                            return ok();
                        })
                        .dataFetcher("userSignOut", e -> {
                            me().tokens.remove(viewerClient);
                            return ok();
                        })
                        .dataFetcher("userUpdate", this::update)
                        .dataFetcher("userUpdateConsents", this::updateConsents)
                        .dataFetcher("firebaseDeviceCreate", e -> {
                            for (User u : users) u.devices.remove(e.<String>getArgument("token"));
                            me().devices.add(e.getArgument("token"));
                            return ok();
                        })
                        .dataFetcher("firebaseDeviceDelete", e -> {
                            me().devices.remove(e.<String>getArgument("token"));
                            return ok();
                        })
                        .dataFetcher("interactWithContent", this::interact)
                        .dataFetcher("matchUpdate", e -> {
                            find(matchesOf(me()), m -> m.id.equals(e.getArgument("matchId")), NOT_FOUND, "Match not found").watched = e.getArgument("watched");
                            return ok();
                        })
                        .dataFetcher("userGroupCreate", this::invite)
                        .dataFetcher("pendingInviteDelete", this::deleteInvite)
                        .dataFetcher("acceptInvite", this::acceptInvite)
                        .dataFetcher("userGroupRemoveMember", this::removeMember))
                .type("User", t -> t
                        .dataFetcher("pendingInvites", e -> invites.stream().filter(i -> i.mail.equals(e.<User>getSource().email)).collect(Collectors.toList()))
                        .dataFetcher("sentInvites", e -> invites.stream().filter(i -> i.sender == e.getSource()).collect(Collectors.toList()))
                        .dataFetcher("updatedPrivacyPolicy", e -> older(e.<User>getSource().acceptedPrivacyPolicyId, "privacy_policy"))
                        .dataFetcher("updatedTermsAndConditions", e -> older(e.<User>getSource().acceptedTermsId, "terms_and_conditions")))
                .type("Content", t -> t.typeResolver(e -> e.getSchema().getObjectType(
                        "movie".equals(((Map<?, ?>) e.getObject()).get("contentType")) ? "Movie" : "Show")))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                        new SchemaParser().parse(read(new File(dir, "schema.graphqls"))), wiring))
                .defaultDataFetcherExceptionHandler(p -> {
                    Throwable x = p.getException();
                    if (!(x instanceof Fail)) x.printStackTrace();
                    return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError()
                            .message(String.valueOf(x.getMessage())).path(p.getPath()).location(p.getSourceLocation())
                            .extensions(Collections.singletonMap("code", x instanceof Fail ? ((Fail) x).code : "INTERNAL_SERVER_ERROR"))
                            .build()).build());
                })
                .build();
    }

    /** Runs one GraphQL request; header reads a request header, auth headers issued go into outHeaders. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> execute(Map<String, Object> request, Function<String, String> header, Map<String, String> outHeaders) {
        User u = byEmail(header.apply("uid"));
        String[] token = u == null ? null : u.tokens.get(String.valueOf(header.apply("client")));
        boolean valid = token != null && token[0].equals(header.apply("access-token")) && Long.parseLong(token[1]) * 1000 > System.currentTimeMillis();
        viewer = valid ? u : null;
        viewerClient = header.apply("client");
        responseHeaders = outHeaders;
        Object variables = request.get("variables");
        Map<String, Object> result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query(String.valueOf(request.get("query"))).operationName((String) request.get("operationName"))
                .variables(variables instanceof Map ? (Map<String, Object>) variables : Collections.<String, Object>emptyMap())
                .build()).toSpecification();
        // The app reads extensions.code of every error it gets: errors of graphql-java itself get one too
        for (Map<String, Object> error : (List<Map<String, Object>>) result.getOrDefault("errors", Collections.emptyList())) {
            Map<String, Object> ext = new LinkedHashMap<>((Map<String, Object>) error.getOrDefault("extensions", Collections.emptyMap()));
            ext.putIfAbsent("code", "INTERNAL_SERVER_ERROR");
            error.put("extensions", ext);
        }
        return result;
    }

    // accounts

    User me() {
        if (viewer == null) throw new Fail(UNAUTHORIZED, "You need to sign in or sign up before continuing.");
        return viewer;
    }

    User byEmail(Object email) {
        return email == null ? null : users.stream().filter(u -> u.email.equals(norm(email))).findFirst().orElse(null);
    }

    Object signIn(DataFetchingEnvironment e) {
        Map<String, Object> in = input(e, "email");
        User u = byEmail(in.get("email"));
        if (u == null || !u.password.equals(in.get("password"))) throw new Fail(V, "Invalid login credentials. Please try again.");
        return auth(u);
    }

    Object signUp(DataFetchingEnvironment e) {
        Map<String, Object> in = input(e, "email");
        String email = norm(in.get("email"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(V, "Email is invalid");
        if (byEmail(email) != null) throw new Fail(V, "Email has already been taken");
        checkPassword((String) in.get("password"), in.get("passwordConfirmation"));
        User u = new User();
        u.id = next();
        u.email = email;
        u.name = (String) in.get("name");
        u.locale = (String) in.get("locale");
        u.password = (String) in.get("password");
        u.acceptedPrivacyPolicyId = current("privacy_policy").id; // the sign-up form has the user accept both
        u.acceptedTermsId = current("terms_and_conditions").id;
        users.add(u);
        mailConfirmation(u);
        return auth(u);
    }

    Object resetPasswordRequest(DataFetchingEnvironment e) {
        String email = norm(input(e, null).get("email"));
        User u = find(users, x -> x.email.equals(email), V, "Unable to find user with email '" + email + "'.");
        u.resetToken = UUID.randomUUID().toString();
        mail(u.email, "reset_password", "Reset password instructions",
                "https://" + FRONTEND_URL + "/forgot-password?reset_password_token=" + u.resetToken);
        return ok();
    }

    Object resetPassword(DataFetchingEnvironment e) {
        Map<String, Object> in = input(e, null);
        User u = find(users, x -> in.get("resetPasswordToken").equals(x.resetToken), V, "Reset password token is invalid");
        checkPassword((String) in.get("newPassword"), in.get("passwordConfirmation"));
        u.password = (String) in.get("newPassword");
        u.resetToken = null;
        return auth(u);
    }

    Object update(DataFetchingEnvironment e) {
        User u = me();
        if (!u.id.equals(e.getArgument("userId"))) throw new Fail(NOT_FOUND, "User not found");
        Map<String, Object> in = input(e, null);
        if (in.get("name") != null) u.name = (String) in.get("name");
        if (in.get("locale") != null) u.locale = (String) in.get("locale");
        return u;
    }

    Object updateConsents(DataFetchingEnvironment e) {
        User u = me();
        Map<String, Object> in = input(e, null);
        if (in.get("acceptedPrivacyPolicyId") != null) u.acceptedPrivacyPolicyId = doc(in.get("acceptedPrivacyPolicyId"), "privacy_policy").id;
        if (in.get("acceptedTermsAndConditionsId") != null) u.acceptedTermsId = doc(in.get("acceptedTermsAndConditionsId"), "terms_and_conditions").id;
        return ok();
    }

    void checkPassword(String password, Object confirmation) {
        if (password == null || password.length() < 8) throw new Fail(V, "Password is too short (minimum is 8 characters)");
        if (!password.equals(confirmation)) throw new Fail(V, "Password confirmation doesn't match Password");
    }

    /** Issues devise-style auth headers for a new client of u: in the answer and as HTTP response headers. */
    Map<String, Object> auth(User u) {
        String client = UUID.randomUUID().toString(), token = UUID.randomUUID().toString();
        String expiry = String.valueOf(System.currentTimeMillis() / 1000 + 14 * 24 * 3600);
        u.tokens.put(client, new String[]{token, expiry});
        responseHeaders.put("access-token", token);
        responseHeaders.put("client", client);
        responseHeaders.put("expiry", expiry);
        responseHeaders.put("token-type", "Bearer");
        responseHeaders.put("uid", u.email);
        return map("authHeaders", map("accessToken", token, "client", client, "expiry", expiry, "tokenType", "Bearer", "uid", u.email), "user", u);
    }

    void mailConfirmation(User u) {
        if (u.confirmationToken == null) u.confirmationToken = UUID.randomUUID().toString();
        mail(u.email, "confirmation", "Confirmation instructions",
                "https://" + CURRENT_URL + "/api/auth/confirmation?confirmation_token=" + u.confirmationToken);
    }

    void mail(String to, String kind, String subject, String link) {
        mails.add(map("to", to, "kind", kind, "subject", subject, "link", link, "body", subject + ": " + link));
    }

    // documents

    synchronized Document publish(String kind, String version) {
        if (!kind.equals("privacy_policy") && !kind.equals("terms_and_conditions")) throw new Fail(V, "Unknown document kind " + kind);
        Document d = new Document();
        d.id = next();
        d.documentKind = kind;
        d.version = version != null ? version : documents.stream().filter(x -> x.documentKind.equals(kind)).count() + 1 + ".0";
        d.pdf = map("url", base + "/docs/" + d.id + ".pdf");
        d.createdAt = d.updatedAt = new Date();
        documents.add(d);
        return d;
    }

    Document current(String kind) {
        Document last = null;
        for (Document d : documents) if (d.documentKind.equals(kind)) last = d;
        return last;
    }

    Document doc(Object id, String kind) {
        return find(documents, d -> d.id.equals(id) && d.documentKind.equals(kind), NOT_FOUND, "Document not found");
    }

    boolean older(String acceptedId, String kind) {
        return acceptedId == null || Long.parseLong(acceptedId) < Long.parseLong(current(kind).id);
    }

    // contents, likes and matches

    Object suggestions(DataFetchingEnvironment e) {
        User u = me();
        if (Boolean.TRUE.equals(e.getArgument("first"))) u.interactions.values().removeIf(i -> i.type.equals("sent"));
        int limit = e.getArgument("limit") == null ? 10 : e.<Integer>getArgument("limit");
        List<Map<String, Object>> left = contents.stream()
                .filter(c -> c.get("contentType").equals(e.getArgument("contentType")) && !u.interactions.containsKey(c.get("id")))
                .collect(Collectors.toList());
        List<Map<String, Object>> sent = left.subList(0, Math.min(limit, left.size()));
        for (Map<String, Object> c : sent) record(u, c, "sent");
        return map("finishedContents", sent.size() == left.size(), "suggestions", new ArrayList<>(sent));
    }

    Object interact(DataFetchingEnvironment e) {
        User u = me();
        Map<String, Object> c = find(contents, x -> x.get("id").equals(e.getArgument("contentId")), NOT_FOUND, "Content not found");
        record(u, c, e.getArgument("interaction"));
        if (u.partner != null && likes(u, c) && likes(u.partner, c)) match(u, c, true);
        return ok();
    }

    void record(User u, Map<String, Object> c, String type) {
        Interaction i = u.interactions.computeIfAbsent((String) c.get("id"), k -> new Interaction());
        if (i.id == null) i.id = next();
        i.content = c;
        i.type = type;
        i.lastInteractionDate = new Date();
        i.seq = ++counter;
    }

    boolean likes(User u, Map<String, Object> c) {
        Interaction i = u.interactions.get(c.get("id"));
        return i != null && i.type.equals("liked");
    }

    void match(User u, Map<String, Object> c, boolean notify) {
        if (matchesOf(u).stream().anyMatch(m -> m.content == c)) return;
        Match m = new Match();
        m.id = next();
        m.seq = counter;
        m.content = c;
        m.createdAt = new Date();
        m.a = u;
        m.b = u.partner;
        matches.add(m);
        if (notify) for (User to : new User[]{m.a, m.b})
            push(to, "match", "It's a match!", "You both liked " + c.get("title"), "movie_title", c.get("title"), "movie_poster", c.get("poster"));
    }

    /** Matches of u with the current partner. */
    List<Match> matchesOf(User u) {
        return matches.stream().filter(m -> u.partner != null && (m.a == u && m.b == u.partner || m.b == u && m.a == u.partner)).collect(Collectors.toList());
    }

    /** A connection page of the nodes, newest first, after the cursor (the seq of the last node of the page before). */
    Map<String, Object> page(List<? extends Node> nodes, DataFetchingEnvironment e) {
        nodes.sort((x, y) -> Long.compare(y.seq, x.seq));
        long after = Long.MAX_VALUE;
        if (e.getArgument("after") != null) try {
            after = Long.parseLong(new String(Base64.getDecoder().decode(e.<String>getArgument("after")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException x) {
            throw new Fail(V, "Invalid cursor");
        }
        int from = 0, first = e.getArgument("first") == null ? 20 : Math.max(0, e.<Integer>getArgument("first"));
        while (from < nodes.size() && nodes.get(from).seq >= after) from++;
        List<? extends Node> page = nodes.subList(from, Math.min(nodes.size(), from + first));
        String end = page.isEmpty() ? e.getArgument("after") : Base64.getEncoder().encodeToString(
                String.valueOf(page.get(page.size() - 1).seq).getBytes(StandardCharsets.UTF_8));
        return map("edges", page.stream().map(n -> map("node", n)).collect(Collectors.toList()),
                "pageInfo", map("endCursor", end, "hasNextPage", from + page.size() < nodes.size()));
    }

    // couples

    Object invite(DataFetchingEnvironment e) {
        User u = me();
        List<String> mails = e.getArgument("invitees");
        if (mails == null || mails.isEmpty()) throw new Fail(V, "No invitee given");
        for (String raw : mails) {
            String mail = norm(raw);
            User to = byEmail(mail);
            if (mail.equals(u.email)) throw new Fail(V, "You cannot invite yourself");
            if (u.partner != null) throw new Fail(V, "You already have a partner");
            if (to != null && to.partner != null) throw new Fail(V, "This user already has a partner");
            if (invites.stream().anyMatch(i -> i.sender == u && i.mail.equals(mail))) throw new Fail(V, "This user was already invited");
            Invite i = new Invite();
            i.id = next();
            i.sender = u;
            i.mail = mail;
            invites.add(i);
            if (to != null) push(to, "received_invite", "New invite", u.name + " invited you to join them",
                    "invite_id", i.id, "name", u.name, "email", u.email);
        }
        return ok();
    }

    Object deleteInvite(DataFetchingEnvironment e) {
        User u = me();
        Invite i = find(invites, x -> x.id.equals(e.getArgument("pendingInviteId")) && (x.sender == u || x.mail.equals(u.email)), NOT_FOUND, "Invite not found");
        invites.remove(i);
        if (i.sender != u) push(i.sender, "rejected_invite", "Invite declined", u.name + " declined your invite");
        else if (byEmail(i.mail) != null) push(byEmail(i.mail), "rejected_invite", "Invite cancelled", u.name + " cancelled their invite");
        return ok();
    }

    Object acceptInvite(DataFetchingEnvironment e) {
        User u = me();
        Invite i = find(invites, x -> x.id.equals(e.getArgument("pendingInviteId")) && x.mail.equals(u.email), NOT_FOUND, "Invite not found");
        User s = i.sender;
        if (u.partner != null || s.partner != null) throw new Fail(V, "One of you already has a partner");
        u.partner = s;
        s.partner = u;
        invites.removeIf(x -> x.sender == u || x.sender == s || x.mail.equals(u.email) || x.mail.equals(s.email));
        for (Map<String, Object> c : contents) if (likes(u, c) && likes(s, c)) match(u, c, false);
        push(s, "accepted_invite", "Invite accepted", u.name + " accepted your invite");
        return ok();
    }

    Object removeMember(DataFetchingEnvironment e) {
        User u = me(), p = u.partner;
        if (p == null || !p.id.equals(e.getArgument("userId"))) throw new Fail(NOT_FOUND, "Partner not found");
        u.partner = p.partner = null;
        push(p, "removed_by_partner", "Partner removed", u.name + " removed you as their partner");
        return ok();
    }

    /** One FCM-style message per device of the user: notification with click_action, and string data. */
    void push(User to, String action, String title, String body, Object... data) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (int k = 0; k < data.length; k += 2) d.put((String) data[k], String.valueOf(data[k + 1]));
        for (String device : to.devices)
            pushes.add(map("to", device, "email", to.email, "notification", map("title", title, "body", body, "click_action", action), "data", d));
    }

    // helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> input(DataFetchingEnvironment e, String provider) {
        Map<String, Object> in = e.getArgument("input");
        if (provider != null) in = (Map<String, Object>) in.get(provider);
        if (in == null) throw new Fail(V, "Missing " + provider + " input");
        return in;
    }

    static <T> T find(List<T> list, java.util.function.Predicate<T> p, String code, String message) {
        return list.stream().filter(p).findFirst().orElseThrow(() -> new Fail(code, message));
    }

    String next() {
        return String.valueOf(++counter);
    }

    static String norm(Object email) {
        return String.valueOf(email).trim().toLowerCase(Locale.ROOT);
    }

    static Map<String, Object> ok() {
        return map("success", "ok");
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** ISO8601DateTime as the app parses it: yyyy-MM-dd'T'HH:mm:ss'Z' in UTC. */
    static class DateCoercing implements Coercing<Date, String> {
        static SimpleDateFormat format() {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f;
        }

        @Override public String serialize(Object date) {
            return format().format((Date) date);
        }

        @Override public Date parseValue(Object text) {
            try {
                return format().parse(String.valueOf(text));
            } catch (ParseException x) {
                throw new CoercingParseValueException("Not an ISO8601DateTime: " + text);
            }
        }

        @Override public Date parseLiteral(Object literal) {
            return parseValue(((StringValue) literal).getValue());
        }
    }
}
