/*
 * Checks on the radiology ontology that narrowing a class description shrinks its sanctioned
 * properties. The test first asserts that Order has non-empty current and sanctioned properties
 * under the true flag, with hasLaterality and hasContrast among the sanctioned ones. It then
 * builds the intersection of Order and hasLaterality some Left and expects hasContrast to be
 * missing from the sanctioned properties of that description. No change is applied to the
 * ontology; the narrowed description exists only as a factory-built expression.
 */
package org.coode.suggestor.test;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.PropertySuggestor;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLRestriction;

public class RadiologyTestCase extends AbstractSuggestorTestCase {

    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology.example/ontologies/radiology/simple-rad-nld.owl";
    }

    @Override
    protected int getDefaultReasonerType() {
        return 0;
    }

    public void testLateralityLeftMakesHasContrastDisappear() {
        try {
            initDefault();
            OWLClass order = getOWLClass("Order");
            OWLClass left = getOWLClass("Left");
            OWLObjectProperty hasLaterality = getOWLObjectProperty("hasLaterality");
            OWLObjectProperty hasContrast = getOWLObjectProperty("hasContrast");
            // A single suggestor reference is used for the queries before and after the narrowing,
            // so both run against the same loaded ontology.
            PropertySuggestor ps = sm.getPropertySuggestor();
            Set<OWLPropertyExpression> current = ps.getCurrentProperties(order, true);
            Set<OWLPropertyExpression> sanctioned = ps.getSanctionedProperties(order, true);
            assertFalse(current.isEmpty());
            assertFalse(sanctioned.isEmpty());
            // Both properties have to be sanctioned for Order before narrowing, otherwise the
            // later absence of hasContrast would prove nothing.
            assertTrue(sanctioned.contains(hasLaterality));
            assertTrue(sanctioned.contains(hasContrast));
            // Now to the next step - we make the class order on the left.
            OWLDataFactory df = sm.getOWLDataFactory();
            OWLRestriction svf = df.getOWLObjectSomeRestriction(hasLaterality, left);
            // The operands go into a set because intersection operands are unordered; Order and
            // the restriction are distinct, so both are kept.
            Set<OWLDescription> ops = new HashSet<OWLDescription>();
            ops.add(order);
            ops.add(svf);
            OWLObjectIntersectionOf orderOnLeft = df.getOWLObjectIntersectionOf(ops);
            // getSanctionedProperties accepts any description, not only a named class, which is
            // what lets the anonymous intersection be queried directly.
            Set<OWLPropertyExpression> sanctioned2 = ps.getSanctionedProperties(orderOnLeft, true);
            // hasContrast must no longer be sanctioned for the narrowed description.
            assertFalse(sanctioned2.contains(hasContrast));
            // Prints the remaining sanctioned properties for inspection; apart from hasContrast
            // being absent, none of them is asserted.
            for (OWLPropertyExpression p: sanctioned2){
                System.out.println("p = " + p);                
            }
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }




}
