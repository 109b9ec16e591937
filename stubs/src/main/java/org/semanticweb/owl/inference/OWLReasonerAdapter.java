/*
 * Adapts an OWL API 5 reasoner to the OWL API 2 reasoner calls: loadOntologies joins the given
 * ontologies into one OWL API 5 root through the manager, and each ontologiesChanged disposes the
 * current reasoner and builds a new one over that root. The manager must be set before
 * loadOntologies, since the join uses it.
 */
package org.semanticweb.owl.inference;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.semanticweb.owl.model.OWLAPI5Bridge;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.reasoner.InferenceType;
import org.semanticweb.owlapi.reasoner.NodeSet;
import org.semanticweb.owlapi.reasoner.OWLReasonerConfiguration;
import org.semanticweb.owlapi.reasoner.OWLReasonerFactory;

import static org.semanticweb.owl.model.OWLAPI5Bridge.unwrap;
import static org.semanticweb.owl.model.OWLAPI5Bridge.wrap;

/**
 * Stand-in (stubs/): the OWL API 2 reasoner over an OWL API 5 reasoner, shared by the FaCT++ and
 * Pellet stand-ins. It reasons over the ontologies given to loadOntologies, with their imports;
 * changes that the manager applies to them are seen once ontologiesChanged is called.
 */
public abstract class OWLReasonerAdapter implements OWLReasoner {

    private OWLReasonerFactory factory;

    private OWLReasonerConfiguration configuration;

    private OWLOntologyManager manager;

    private Set<OWLOntology> ontologies = new HashSet<OWLOntology>();

    private org.semanticweb.owlapi.model.OWLOntology root;

    private org.semanticweb.owlapi.reasoner.OWLReasoner reasoner;

    protected OWLReasonerAdapter(OWLOntologyManager manager, OWLReasonerFactory factory,
                                 OWLReasonerConfiguration configuration) {
        this.manager = manager;
        this.factory = factory;
        this.configuration = configuration;
    }

    public void setManager(OWLOntologyManager manager) {
        this.manager = manager;
    }

    public void loadOntologies(Set<OWLOntology> ontologies) throws OWLException {
        this.ontologies = new HashSet<OWLOntology>(ontologies);
        root = OWLAPI5Bridge.join(manager, ontologies);
        reload();
    }

    /**
     * A new OWL API 5 reasoner takes the changes in: JFact 5.0.3 loses its class hierarchy when it
     * is flushed.
     */
    public void ontologiesChanged(List<? extends OWLOntologyChange> changes) {
        reload();
    }

    private void reload() {
        if (reasoner != null) {
            reasoner.dispose();
        }
        reasoner = factory.createReasoner(root, configuration);
    }

    public Set<OWLOntology> getLoadedOntologies() {
        return ontologies;
    }

    public void classify() {
        reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
    }

    public boolean isClassified() {
        return reasoner.isPrecomputed(InferenceType.CLASS_HIERARCHY);
    }

    /**
     * sub is a sub class of sup when sub and not sup is unsatisfiable.
     */
    public boolean isSubClassOf(OWLDescription sub, OWLDescription sup) {
        OWLClassExpression notSup = OWLAPI5Bridge.<OWLClassExpression>unwrap(sup).getObjectComplementOf();
        return !reasoner.isSatisfiable(OWLManager.getOWLDataFactory().getOWLObjectIntersectionOf(unwrap(sub), notSup));
    }

    public boolean isSatisfiable(OWLDescription description) {
        return reasoner.isSatisfiable(OWLAPI5Bridge.<OWLClassExpression>unwrap(description));
    }

    public Set<OWLClass> getSubClasses(OWLDescription description) {
        return wrap(reasoner.getSubClasses(OWLAPI5Bridge.<OWLClassExpression>unwrap(description), true).entities());
    }

    public Set<OWLClass> getDescendantClasses(OWLDescription description) {
        return wrap(reasoner.getSubClasses(OWLAPI5Bridge.<OWLClassExpression>unwrap(description), false).entities());
    }

    public Set<OWLClass> getAncestorClasses(OWLDescription description) {
        return wrap(reasoner.getSuperClasses(OWLAPI5Bridge.<OWLClassExpression>unwrap(description), false).entities());
    }

    public Set<OWLObjectProperty> getSubProperties(OWLObjectPropertyExpression property) {
        return named(reasoner.getSubObjectProperties(unwrap(property), true));
    }

    public Set<OWLObjectProperty> getDescendantProperties(OWLObjectPropertyExpression property) {
        return named(reasoner.getSubObjectProperties(unwrap(property), false));
    }

    public Set<OWLObjectProperty> getAncestorProperties(OWLObjectPropertyExpression property) {
        return named(reasoner.getSuperObjectProperties(unwrap(property), false));
    }

    public Set<OWLDataProperty> getSubProperties(OWLDataProperty property) {
        return named(reasoner.getSubDataProperties(unwrap(property), true));
    }

    public Set<OWLDataProperty> getDescendantProperties(OWLDataProperty property) {
        return named(reasoner.getSubDataProperties(unwrap(property), false));
    }

    public Set<OWLDataProperty> getAncestorProperties(OWLDataProperty property) {
        return named(reasoner.getSuperDataProperties(unwrap(property), false));
    }

    private <T extends org.semanticweb.owl.model.OWLObject> Set<T> named(
            NodeSet<? extends org.semanticweb.owlapi.model.OWLPropertyExpression> nodes) {
        Stream<? extends org.semanticweb.owlapi.model.OWLPropertyExpression> properties = nodes.entities()
                .filter(p -> p.isNamed() && !p.isTopEntity() && !p.isBottomEntity());
        return wrap(properties);
    }
}
