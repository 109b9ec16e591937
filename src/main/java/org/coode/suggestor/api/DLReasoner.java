package org.coode.suggestor.api;

import java.util.List;
import java.util.Set;

import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * The reasoner that all the suggestors share. Class sets hold named classes and never the
 * description asked about or a class equivalent to it; property sets hold named properties other
 * than the one asked about.
 */
public interface DLReasoner {

    void classify() throws OWLReasonerException;

    boolean isClassified() throws OWLReasonerException;

    /**
     * The classes that the loaded ontologies reference, and owl:Thing.
     */
    Set<OWLClass> getClasses() throws OWLReasonerException;

    boolean isSubClassOf(OWLDescription sub, OWLDescription sup) throws OWLReasonerException;

    /**
     * True when the description is satisfiable.
     */
    boolean isConsistent(OWLDescription descr) throws OWLReasonerException;

    /**
     * The direct sub classes, without owl:Nothing.
     */
    Set<OWLClass> getSubClassesOf(OWLDescription descr) throws OWLReasonerException;

    /**
     * All the sub classes, without owl:Nothing.
     */
    Set<OWLClass> getDescendantClasses(OWLDescription descr) throws OWLReasonerException;

    /**
     * All the super classes, owl:Thing among them.
     */
    Set<OWLClass> getAncestorClasses(OWLDescription descr) throws OWLReasonerException;

    /**
     * The direct sub properties.
     */
    Set<OWLPropertyExpression> getSubProperties(OWLPropertyExpression prop) throws OWLReasonerException;

    Set<OWLPropertyExpression> getDescendantProperties(OWLPropertyExpression prop) throws OWLReasonerException;

    Set<OWLPropertyExpression> getAncestorProperties(OWLPropertyExpression prop) throws OWLReasonerException;

    /**
     * The ontologies loaded into the reasoner.
     */
    Set<OWLOntology> getOntologies() throws OWLReasonerException;

    /**
     * Tells the reasoner of changes that the manager has applied.
     */
    void ontologiesChanged(List<? extends OWLOntologyChange> changes) throws OWLException;

    String getId();
}
