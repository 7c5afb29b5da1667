/*
 * Builds a schema without resolvers from the backend's SDL file, enough to validate documents
 * without running them. Each generated class is then loaded by reflection, and its QUERY_DOCUMENT
 * constant is parsed and checked against that schema.
 */
package io.caldafen.moviematch.utils.network;

import static org.junit.Assert.assertEquals;

import graphql.parser.Parser;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.UnExecutableSchemaGenerator;
import graphql.validation.Validator;

import java.io.File;
import java.util.Locale;

import org.junit.Test;

/** Every operation the app sends, with the fragments it ships, must be valid against the schema the backend serves. */
public class OperationDocumentsTest {
    @Test
    public void everyOperationDocumentIsValidAgainstTheSchema() throws Exception {
        GraphQLSchema schema = UnExecutableSchemaGenerator.makeUnExecutableSchema(
                new SchemaParser().parse(new File("stubs/server/schema.graphqls")));
        // Class names are derived from file names, so every file in this directory must be a class
        // with a static QUERY_DOCUMENT field, or the reflection throws.
        for (File source : new File("src/main/java/com/apollographql/apollo").listFiles()) {
            String name = source.getName().replace(".java", "");
            String document = (String) Class.forName("com.apollographql.apollo." + name).getField("QUERY_DOCUMENT").get(null);
            // Validation errors are compared as their list text, so a valid document gives "[]",
            // and a failure names the offending class in its message.
            assertEquals(name, "[]", new Validator().validateDocument(schema, Parser.parse(document), Locale.ENGLISH).toString());
        }
    }
}
