/*
 * Checks the property suggestor against the prescribing ontology that initDefault loads. One test
 * expects four named properties among the current properties of Medicinal_product with the boolean
 * flag set to true. The other expects three named properties among its sanctioned properties with
 * the flag set to false. Both tests look up classes and properties by name through the inherited
 * helpers, and both turn any OWLException into a test failure after printing its trace.
 */
package org.coode.suggestor.test;

import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class PrescribingTestCase extends AbstractSuggestorTestCase {

    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology.example/forms-v2/prescribing-constraints.owl";
    }

    @Override
    protected int getDefaultReasonerType() {
        return 0;
    }

    public void testMedicinalProductCurrentProperties() {
        try {
            // initDefault has to run first, because every name lookup below resolves against the
            // ontology it sets up.
            initDefault();
            OWLClass medicinalProduct = getOWLClass("Medicinal_product");
            OWLObjectProperty hasForm = getOWLObjectProperty("has_form");
            OWLObjectProperty hasRoute = getOWLObjectProperty("has_route");
            OWLObjectProperty hasInstructions = getOWLObjectProperty("has_instructions");
            OWLObjectProperty hasMaxNumDailyDoses = getOWLObjectProperty("has_maximum_daily_number_of_doses");
            Set<OWLPropertyExpression> current = sm.getPropertySuggestor().getCurrentProperties(medicinalProduct, true);
            assertFalse(current.isEmpty());
            assertTrue(current.contains(hasForm));
            // Asks the single-property question for has_route with the same class and flag as the
            // set query, so the two suggestor calls have to agree on it.
            assertTrue(sm.getPropertySuggestor().isCurrentProperty(hasRoute, medicinalProduct, true));
            assertTrue(current.contains(hasRoute));
            assertTrue(current.contains(hasInstructions));
            assertTrue(current.contains(hasMaxNumDailyDoses));
        }
        catch (OWLException e) {
            e.printStackTrace();
            // Printing the trace and then calling fail() reports a checked ontology exception as
            // an ordinary test failure.
            fail();
        }
    }

    public void testMedicinalProductSanctionedProperties() {
        try {
            initDefault();
            OWLClass medicinalProduct = getOWLClass("Medicinal_product");
            OWLObjectProperty hasIngredient = getOWLObjectProperty("has_ingredient");
            OWLObjectProperty hasRegimen = getOWLObjectProperty("has_regimen");
            OWLObjectProperty hasMinIntervalDoses = getOWLObjectProperty("has_mininum_interval_between_doses");
            // Despite its name, this set holds the sanctioned properties, and the flag here is
            // false, unlike the true used for the current-properties query above.
            Set<OWLPropertyExpression> current = sm.getPropertySuggestor().getSanctionedProperties(medicinalProduct, false);
            assertFalse(current.isEmpty());
            assertTrue(current.contains(hasIngredient));
            assertTrue(current.contains(hasRegimen));
            assertTrue(current.contains(hasMinIntervalDoses));
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }
}
