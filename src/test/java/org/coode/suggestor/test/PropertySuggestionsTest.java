/*
 * Runs once per reasoner type and checks data properties in each category: min 1 makes d current
 * for A, max 0 makes it impossible for B and leaves B no possible property, and min 0 makes it
 * both possible and sanctioned for C.
 */
package org.coode.suggestor.test;

import java.net.URI;

import org.coode.suggestor.api.PropertySuggestor;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Data properties among the suggested properties, with A SubClassOf d min 1, B SubClassOf d max 0
 * and C SubClassOf d min 0, on both reasoner types.
 */
public class PropertySuggestionsTest extends SmallOntologyTestCase {

    public void testDataPropertiesAreSuggested() throws OWLException {
        for (reasonerType = 0; reasonerType <= 1; reasonerType++) {
            initEmpty();
            OWLClass a = cls("A"), b = cls("B"), c = cls("C");
            // d is a data property in the test ontology's namespace, its URI the ontology URI plus
            // #d.
            OWLDataProperty d = df.getOWLDataProperty(URI.create(getOntology().getURI() + "#d"));
            add(sub(a, df.getOWLDataMinCardinalityRestriction(d, 1)), sub(b, df.getOWLDataMaxCardinalityRestriction(d, 0)),
                sub(c, df.getOWLDataMinCardinalityRestriction(d, 0)));
            PropertySuggestor ps = sm.getPropertySuggestor();
            String type = sm.getReasoner().getId();
            assertEquals(type, set((OWLPropertyExpression) d), ps.getCurrentProperties(a, true));
            assertEquals(type, set((OWLPropertyExpression) d), ps.getImpossibleProperties(b));
            assertEquals(type, set((OWLPropertyExpression) d), ps.getPossibleProperties(c, true));
            assertEquals(type, set((OWLPropertyExpression) d), ps.getSanctionedProperties(c, true));
            assertTrue(type, ps.getPossibleProperties(b, true).isEmpty());
        }
    }
}
