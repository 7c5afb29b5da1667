// Stand-in for io.realm.RealmConfiguration (Realm Java, whose native core cannot load on a JVM). A configuration names
// one store of the io.realm.Realm stand-in: the file the name gives inside the files directory that Realm.init saw.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The stand-in keeps no schema on disk, so there is never a migration to need. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.filesDir, name).getAbsolutePath());
        }
    }
}
