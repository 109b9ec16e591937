/*
 * Base for JUnit test cases that run a SuggestorManager over an OWL ontology and also act as its
 * ChangeManager. A subclass supplies a default ontology name and reasoner type. One of the init
 * methods must run first, because it builds the manager and loads or creates the ontology that the
 * ont and sm fields hold and that every lookup helper and applyChanges read. Lookups build entity
 * URIs from the loaded ontology's URI plus a fragment and, by default, assert that some axiom in
 * the manager's ontologies references the entity. applyChanges keeps the reasoner in step with
 * edits made to the ontology.
 */
package org.coode.suggestor.test;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.coode.suggestor.api.ChangeManager;
import org.coode.suggestor.api.SuggestorManager;
import org.coode.suggestor.impl.SuggestorManagerImpl;
import org.coode.suggestor.util.DefaultOntologyLoader;
import org.coode.suggestor.util.OntologyLoader;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLPropertyExpression;

public abstract class AbstractSuggestorTestCase extends TestCase implements ChangeManager {

	private static final String MAPPING_FILE = null;

	///////////////////
	public static final String RADIOLOGY_ONTOLOGY="http://www.co-ode.org/ontologies/radiology/simple-rad-nld.owl";
	/**
	 * Also used as the URI of the empty ontology that initEmpty creates.
	 */
	public static final String SUGGESTOR_ONTOLOGY="http://www.co-ode.org/ontologies/test/suggestor.owl";
	public static final String PIZZA_ONTOLOGY="http://www.co-ode.org/ontologies/pizza/pizza.owl";
	public static final String PRESCRIBING_ONTOLOGY="http://www.co-ode.org/siemens-forms-v2/prescribing-constraints.owl";
	public static final String FORMS_ONTOLOGY="http://www.co-ode.org/siemens-forms-v2/Start-Here.owl";
	public static final String ASSESSMENT_ONTOLOGY="http://www.co-ode.org/ontologies/Siemens/simple/assessments.owl";
	public static final String KB_DEMO_ONTOLOGY="http://www.co-ode.org/siemens-exp3/suggestor-example-modifier-modalities.owl";
	public static final String LINKS_ONTOLOGY="http://www.co-ode.org/ontologies/test/links.owl";
	public static final String CAUSES_ONTOLOGY="http://www.co-ode.org/ontologies/Siemens/chaining-suggests.owl";
	public static final String TRANS_ONTOLOGY="http://www.co-ode.org/ontologies/test/pellet/transitive.owl";
	public static final String SITUATION_ONTOLOGY="http://www.co-ode.org/ontologies/Siemens/simple/situation.owl";
	public static final String HEART_FAILURE_ONTOLOGY="http://www.clef.org/owl/siemens/binding-ontology.owl";
	public static final String TOP_BIO_ONTOLOGY="http://www.cs.manchester.ac.uk/ontologies/top-bio.owl";

	///////////////////

    protected OWLOntology ont;

    /**
     * Replaced on every initWithURI call, so each init discards the previous manager and its
     * reasoner.
     */
    protected SuggestorManager sm;

    /**
     * Must parse as a URI, since initDefault hands it to init.
     */
    protected abstract String getDefaultOntologyName();

    /**
     * Forwarded unchanged to the manager built in initWithURI, which asks for it through its own
     * getDefaultReasonerType.
     */
    protected abstract int getDefaultReasonerType();

    protected void initDefault() throws TestInitialisationException {
        init(getDefaultOntologyName());
    }

    /**
     * A null URI makes initWithURI create a fresh empty ontology instead of loading one.
     */
    protected void initEmpty() throws TestInitialisationException {
        initWithURI(null);
    }


    /**
     * A name with invalid URI syntax is wrapped in TestInitialisationException before any loading
     * starts.
     */
    protected void init(String ontologyName) throws TestInitialisationException {
        try {
            URI ontologyURI = new URI(ontologyName);
            initWithURI(ontologyURI);
        } catch (URISyntaxException e) {
            throw new TestInitialisationException(e);
        }
    }

    protected void initWithURI(URI ontologyURI) throws TestInitialisationException {
        OWLOntologyManager mngr = OWLManager.createOWLOntologyManager();
        // The anonymous subclass reads the reasoner type from the concrete test case each time the
        // manager asks for it.
        sm = new SuggestorManagerImpl(mngr){
        	@Override
        	protected int getDefaultReasonerType() {
        		return AbstractSuggestorTestCase.this.getDefaultReasonerType();
        	}
        };
        try {
            // The loader is given the same OWL manager the suggestor manager wraps, so the loaded
            // ontologies are the ones that lookups and the reasoner see.
            if(ontologyURI != null) {
            	OntologyLoader loader = new DefaultOntologyLoader(mngr, MAPPING_FILE);
            	ont = loader.loadOntology(ontologyURI);
            }
            else {

            	ont = mngr.createOntology(new URI(SUGGESTOR_ONTOLOGY));
            }
        }
        catch (Exception e) {

            // Any load or creation failure, checked or unchecked, reaches callers as the single
            // TestInitialisationException type.
            throw new TestInitialisationException(e);
        }
        // Fails the test if the loader returns null rather than throwing.
        assertNotNull(ont);

    }

    protected OWLOntology getOntology() {
        return ont;
    }

    protected OWLClass getOWLClass(URI uri) throws OWLException {
        return getOWLClass(uri, true);
    }

    protected OWLClass getOWLClass(String name) throws OWLException {
        return getOWLClass(name, true);
    }

    protected OWLClass getOWLClass(String name, boolean failIfNotFound) throws OWLException {
        try {
            return getOWLClass(new URI(ont.getURI().toString() + "#" + name), failIfNotFound);
        }
        catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected OWLClass getOWLClass(URI uri, boolean failIfNotFound) throws OWLException {
        // The data factory returns a class object for any URI, so whether the class exists is
        // decided only by the axiom scan below.
        OWLClass cls = sm.getOWLDataFactory().getOWLClass(uri);
        if(failIfNotFound) {
          boolean used = false;
          // The class counts as present if any ontology held by the manager has at least one axiom
          // that references it.
          for (OWLOntology ontology : sm.getOWLOntologyManager().getOntologies()){

              if(!ontology.getReferencingAxioms(cls).isEmpty()) {
                  used = true; 
              }
          }
          assertTrue("no such class: " + cls.getURI().toString(), used);
        }
        return cls;
    }

    protected OWLObjectProperty getOWLObjectProperty(String name) throws OWLException {
        return getOWLObjectProperty(name, true);
    }

    protected OWLObjectProperty getOWLObjectProperty(URI uri) throws OWLException {
        return getOWLObjectProperty(uri, true);
    }

    /**
     * Builds the URI the same way as getOWLClass(String, boolean).
     */
    protected OWLObjectProperty getOWLObjectProperty(String name, boolean failIfNotFound) throws OWLException {
        try {
            return getOWLObjectProperty(new URI(ont.getURI().toString() + "#" + name), failIfNotFound);
        }
        catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the same existence check as getOWLClass(URI, boolean), but to an object property.
     */
    protected OWLObjectProperty getOWLObjectProperty(URI uri, boolean failIfNotFound) throws OWLException {
        OWLObjectProperty prop = sm.getOWLDataFactory().getOWLObjectProperty(uri);
        if(failIfNotFound) {
           boolean used = false;
           for (OWLOntology ontology : sm.getOWLOntologyManager().getOntologies()){
              if(!ontology.getReferencingAxioms(prop).isEmpty()) {
                used = true;
              }
           }
           assertTrue("no such property: " + prop.getURI().toString(), used);
        }
        return prop;
    }

    /**
     * Needs a property with fragment forward in the current ontology, and fails the test
     * otherwise.
     */
    protected Set<? extends OWLPropertyExpression> getForwardProperties() throws OWLException {
        OWLObjectProperty forward = getOWLObjectProperty("forward");
        return sm.getReasoner().getSubProperties(forward);
    }

    /**
     * Order matters: the ontology is edited first, then the reasoner is told about the same
     * changes and reclassified, so queries made immediately afterwards see the new axioms.
     */
    public void applyChanges(List<? extends OWLOntologyChange> changes) throws OWLException {
        sm.getOWLOntologyManager().applyChanges(changes);
        sm.getReasoner().ontologiesChanged(changes);
        sm.getReasoner().classify();
    }

}
