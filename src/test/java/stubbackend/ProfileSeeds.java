// Test data for the profile and location jobs: puts a user's services, comments, follows and
// address straight into the stub backend's store, as the order and keyword jobs would leave them.
package stubbackend;

public final class ProfileSeeds {

    private ProfileSeeds() {
    }

    /** Gives the user a live service for the named catalogue keyword. */
    public static void addService(StubBackend b, int userId, String keyword) {
        synchronized (b.store) {
            Store.Service s = new Store.Service();
            s.userId = userId;
            s.keywordId = b.store.keywordByName(keyword).id;
            s.createTime = System.currentTimeMillis();
            b.store.services.add(s);
        }
    }

    /** A buyer's (role 0) comment on the owner's service. */
    public static void addComment(StubBackend b, int writerId, int ownerId, float star, String detail) {
        synchronized (b.store) {
            Store.Comment c = new Store.Comment();
            c.id = b.store.nextId();
            c.writerId = writerId;
            c.ownerId = ownerId;
            c.star = star;
            c.detail = detail;
            c.createTime = System.currentTimeMillis();
            b.store.comments.add(c);
        }
    }

    public static boolean follows(StubBackend b, int follower, int followee) {
        synchronized (b.store) {
            return b.store.follows(follower, followee);
        }
    }

    public static void follow(StubBackend b, int follower, int followee) {
        synchronized (b.store) {
            b.store.following.computeIfAbsent(follower, k -> new java.util.LinkedHashSet<>()).add(followee);
        }
    }

    /** name, phone, gender (男/女), avatar, address and house number the backend holds for the user. */
    public static String[] user(StubBackend b, int userId) {
        synchronized (b.store) {
            Store.User u = b.store.users.get(userId);
            return new String[]{u.name, u.phone, u.gender ? "男" : "女", u.avatar, u.address, u.houseNumber};
        }
    }

    /** The text of the last feedback the user sent, or null. */
    public static String lastFeedback(StubBackend b, int userId) {
        synchronized (b.store) {
            String text = null;
            for (String[] f : b.store.feedback) {
                if (f[0].equals(String.valueOf(userId))) {
                    text = f[1];
                }
            }
            return text;
        }
    }

    /** The latitude and longitude the backend holds for the user. */
    public static double[] position(StubBackend b, int userId) {
        synchronized (b.store) {
            Store.User u = b.store.users.get(userId);
            return new double[]{u.lat, u.lon};
        }
    }

    /** A question the user asked for the named keyword; returns its id. */
    public static int addQuestion(StubBackend b, int userId, String keyword, String content) {
        synchronized (b.store) {
            Store.Question q = new Store.Question();
            q.id = b.store.nextId();
            q.userId = userId;
            q.keywordId = b.store.keywordByName(keyword).id;
            q.content = content;
            q.createTime = System.currentTimeMillis();
            b.store.questions.put(q.id, q);
            return q.id;
        }
    }
}
