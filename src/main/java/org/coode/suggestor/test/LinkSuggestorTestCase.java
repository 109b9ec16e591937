/*
 * Runs link-suggestion checks on the chaining ontology. Three tests only load it and fail with the
 * exception message on an OWLException, logging it under the PropertySuggestorTestCase category.
 * testLoopingInLinking is the one that checks a result: it builds a CachedLinkGraph from
 * Congestive_cardiac_failure over motivates and its descendant properties and expects
 * Fluid_retention to be in the graph.
 */
package org.coode.suggestor.test;

import java.net.URI;
import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.impl.links.MinCardiZeroLinkSuggestor;
import org.coode.suggestor.linkgraph.CachedLinkGraph;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class LinkSuggestorTestCase extends AbstractSuggestorTestCase {

    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology-lab.example/ontologies/Partner/chaining-suggests.owl";
    }


    @Override
    protected int getDefaultReasonerType() {
        return 1;
    }

    public void testRelatedThings() {
        try {
            init("http://www.ontology-lab.example/ontologies/Partner/chaining-suggests.owl");
        }
        catch (OWLException e) {
            // The logger is keyed to PropertySuggestorTestCase, not this class, so these errors
            // show up under that category.
            Logger.getLogger(PropertySuggestorTestCase.class).error(e);
            fail(e.getMessage());
        }
    }

    public void testFindPath() {
    }

    public void testBuildPathDescription() {
        try {
            init("http://www.ontology-lab.example/ontologies/Partner/chaining-suggests.owl");
        }
        catch (OWLException e) {
            Logger.getLogger(PropertySuggestorTestCase.class).error(e);
            fail(e.getMessage());
        }
    }

    public void testChainer() {
        try {
            init("http://www.ontology-lab.example/ontologies/Partner/chaining-suggests.owl");
        }
        catch (OWLException e) {
            Logger.getLogger(PropertySuggestorTestCase.class).error(e);
            fail(e.getMessage());
        }
    }

    public void testLoopingInLinking() {
        try {
            init("http://www.ontology-lab.example/partner-forms-v2/Start-Here.owl");
            // new URI can throw the checked URISyntaxException, which is why this test catches
            // Exception rather than OWLException.
            OWLDataFactory df = sm.getOWLDataFactory();
             OWLObjectProperty motivates = df.getOWLObjectProperty(new URI("http://www.ontology-lab.example/partner-forms-v2/partner-triplets-experiment.owl#motivates"));
            OWLClass ccf = df.getOWLClass(new URI("http://www.ontology-lab.example/partner-forms-v2/partner-triplets-experiment.owl#Congestive_cardiac_failure"));
            OWLClass fluidRetention = df.getOWLClass(new URI("http://www.ontology-lab.example/partner-forms-v2/partner-triplets-experiment.owl#Fluid_retention"));
            // The data factory builds these entities from their URIs, so the non-null checks do
            // not show that the loaded ontology declares them; only the graph assertion depends on
            // its axioms.
            assertNotNull(motivates);
            assertNotNull(ccf);
            assertNotNull(fluidRetention);
            DLReasoner r = sm.getReasoner();
            new MinCardiZeroLinkSuggestor(r);
            // The descendant properties of motivates, as the reasoner reports them, are the
            // properties the graph is built over.
            Set<OWLPropertyExpression> linkingProps = r.getDescendantProperties(motivates);

            CachedLinkGraph graph = new CachedLinkGraph(ccf, linkingProps, sm, false);
            assertTrue(graph.contains(fluidRetention));
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }
}
