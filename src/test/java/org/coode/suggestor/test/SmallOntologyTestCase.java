/*
 * Base for the small-ontology tests: initEmpty sets up the manager sm for the chosen reasoner type
 * and keeps its data factory, and the helpers turn names into classes and properties, build sub
 * class axioms and intersections, and add axioms to the test ontology in one batch. Tests that
 * loop over reasoner types set reasonerType and then call initEmpty, so each pass starts over.
 */
package org.coode.suggestor.test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntologyChange;

/**
 * Builds a small ontology in place, for the reasoner type that reasonerType names, through the
 * first commit's AbstractSuggestorTestCase.
 */
public abstract class SmallOntologyTestCase extends AbstractSuggestorTestCase {

    /**
     * 0 picks FaCT++ and 1 Pellet, as ManagerAndLoaderTest checks; set it before initEmpty, which
     * reads it through getDefaultReasonerType.
     */
    protected int reasonerType = 0;

    protected OWLDataFactory df;

    protected String getDefaultOntologyName() {
        return SUGGESTOR_ONTOLOGY;
    }

    protected int getDefaultReasonerType() {
        return reasonerType;
    }

    protected void initEmpty() throws TestInitialisationException {
        super.initEmpty();
        // df is taken again on each initEmpty, so it always comes from the current manager.
        df = sm.getOWLDataFactory();
    }

    protected OWLClass cls(String name) throws OWLException {
        return getOWLClass(name, false);
    }

    protected OWLObjectProperty prop(String name) throws OWLException {
        return getOWLObjectProperty(name, false);
    }

    /**
     * All axioms go into one change list and one applyChanges call; with none given the list is
     * empty.
     */
    protected void add(OWLAxiom... axioms) throws OWLException {
        List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
        for (OWLAxiom axiom : axioms) {
            changes.add(new AddAxiom(getOntology(), axiom));
        }
        applyChanges(changes);
    }

    protected OWLAxiom sub(OWLDescription sub, OWLDescription sup) {
        return df.getOWLSubClassAxiom(sub, sup);
    }

    protected OWLDescription and(OWLDescription... operands) {
        return df.getOWLObjectIntersectionOf(set(operands));
    }

    /**
     * Duplicates collapse, so set(a, a) has one member.
     */
    protected static <T> Set<T> set(T... members) {
        return new HashSet<T>(Arrays.asList(members));
    }
}
