package org.coode.suggestor.util;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLRestriction;

/**
 * Gathers the restrictions along the tracked properties that hold for a description: those inside
 * it, and those that the reasoner's ontologies state as super classes or equivalents of it and of
 * its named ancestors. Intersections are looked into; other expressions are not.
 */
public class RestrictionAccumulator {

    private DLReasoner r;

    private Set<OWLPropertyExpression> properties = new HashSet<OWLPropertyExpression>();

    public RestrictionAccumulator(OWLPropertyExpression prop, DLReasoner r) {
        this.r = r;
        properties.add(prop);
    }

    protected DLReasoner getReasoner() {
        return r;
    }

    /**
     * The tracked properties; subclasses may add to them.
     */
    public Set<OWLPropertyExpression> getProperties() {
        return properties;
    }

    public Set<OWLRestriction> getRestrictions(OWLDescription descr) throws OWLReasonerException {
        Set<OWLRestriction> restrs = new HashSet<OWLRestriction>();
        addRestrictions(descr, restrs);

        Set<OWLClass> named = r.getAncestorClasses(descr);
        if (descr instanceof OWLClass) {
            named.add((OWLClass) descr);
        }
        for (OWLOntology ont : r.getOntologies()) {
            for (OWLClass cls : named) {
                for (OWLDescription sup : cls.getSuperClasses(ont)) {
                    addRestrictions(sup, restrs);
                }
                for (OWLDescription equiv : cls.getEquivalentClasses(ont)) {
                    addRestrictions(equiv, restrs);
                }
            }
        }
        return restrs;
    }

    private void addRestrictions(OWLDescription descr, Set<OWLRestriction> restrs) {
        if (descr instanceof OWLObjectIntersectionOf) {
            for (OWLDescription op : ((OWLObjectIntersectionOf) descr).getOperands()) {
                addRestrictions(op, restrs);
            }
        }
        else if (descr instanceof OWLRestriction
                && properties.contains(((OWLRestriction) descr).getProperty())) {
            restrs.add((OWLRestriction) descr);
        }
    }
}
