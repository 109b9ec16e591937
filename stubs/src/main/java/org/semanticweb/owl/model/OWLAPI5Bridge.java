/*
 * Converts between the two models in both directions: wrap tests an OWL API 5 object against a
 * chain of instanceof checks, most specific first, and builds the matching holder class, while
 * unwrap casts back to StubObject and returns the held object. Getters on the holders query OWL
 * API 5 and pass each answer back through wrap, so each call returns a new HashSet of fresh
 * holders.
 */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.semanticweb.owlapi.model.HasCardinality;
import org.semanticweb.owlapi.model.HasFiller;
import org.semanticweb.owlapi.model.HasIRI;
import org.semanticweb.owlapi.model.HasProperty;
import org.semanticweb.owlapi.search.EntitySearcher;

/**
 * Stand-in (stubs/): joins the OWL API 2 model to OWL API 5. Each model object holds its OWL API 5
 * counterpart and compares, hashes and prints by it; wrap is the one place that picks the most
 * specific model type for an OWL API 5 object. A class expression of a kind that no caller tests
 * for, such as a union, stays a plain OWLDescription.
 */
public final class OWLAPI5Bridge {

    private OWLAPI5Bridge() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends OWLObject> T wrap(org.semanticweb.owlapi.model.OWLObject o) {
        return (T) wrapObject(o);
    }

    private static OWLObject wrapObject(org.semanticweb.owlapi.model.OWLObject o) {
        if (o instanceof org.semanticweb.owlapi.model.OWLClass) {
            return new Cls(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectIntersectionOf) {
            return new IntersectionOf(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectComplementOf) {
            return new ComplementOf(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom) {
            return new ObjectSome(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectAllValuesFrom) {
            return new ObjectAll(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectMinCardinality) {
            return new ObjectMin(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectExactCardinality) {
            return new ObjectExact(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectMaxCardinality) {
            return new ObjectMax(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLDataAllValuesFrom) {
            return new DataAll(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLDataMinCardinality) {
            return new DataMin(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLDataMaxCardinality) {
            return new DataMax(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLCardinalityRestriction) {
            // A data exact cardinality has no case of its own, so it lands here and implements
            // only OWLCardinalityRestriction, not any more specific restriction type.
            return new Cardinality<OWLPropertyExpression, OWLObject>(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLQuantifiedRestriction) {
            // Data some-values restrictions reach this generic case in the same way.
            return new Restriction<OWLPropertyExpression, OWLObject>(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLClassExpression) {
            return new Description(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectProperty) {
            return new ObjectProperty(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLObjectInverseOf) {
            return new ObjectPropertyInverse(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLDataProperty) {
            return new DataProperty(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLSubClassOfAxiom) {
            return new SubClassAxiom(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLSubObjectPropertyOfAxiom) {
            return new SubPropertyAxiom(o);
        }
        else if (o instanceof org.semanticweb.owlapi.model.OWLAxiom) {
            return new Axiom(o);
        }
        return new StubObject(o);
    }

    public static <T extends OWLObject> Set<T> wrap(Stream<? extends org.semanticweb.owlapi.model.OWLObject> objects) {
        return objects.map(o -> OWLAPI5Bridge.<T>wrap(o)).collect(Collectors.toCollection(HashSet::new));
    }

    @SuppressWarnings("unchecked")
    public static <T extends org.semanticweb.owlapi.model.OWLObject> T unwrap(OWLObject o) {
        // Any OWLObject that this class did not build fails this cast with a ClassCastException.
        return (T) ((StubObject) o).o;
    }

    public static <T extends org.semanticweb.owlapi.model.OWLObject> Set<T> unwrapAll(
            Collection<? extends OWLObject> objects) {
        return objects.stream().map(o -> OWLAPI5Bridge.<T>unwrap(o)).collect(Collectors.toSet());
    }

    /**
     * An ontology that imports all the given ones, for a reasoner that takes one root ontology. It
     * lives in the manager's OWL API 5 manager, where its imports resolve, and never shows up in
     * the manager's getOntologies().
     */
    public static org.semanticweb.owlapi.model.OWLOntology join(OWLOntologyManager manager,
                                                               Set<OWLOntology> ontologies)
            throws OWLException {
        org.semanticweb.owlapi.model.OWLOntologyManager m = manager.manager;
        try {
            org.semanticweb.owlapi.model.OWLOntology join = m.createOntology();
            manager.hidden.add(join);
            for (OWLOntology ontology : ontologies) {
                m.applyChange(new org.semanticweb.owlapi.model.AddImport(join,
                        m.getOWLDataFactory().getOWLImportsDeclaration(importIRI(ontology))));
            }
            return join;
        }
        catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
            throw new OWLException(e);
        }
    }

    private static org.semanticweb.owlapi.model.IRI importIRI(OWLOntology ontology) {
        // An ontology without an IRI is imported by its document IRI instead, so unnamed
        // ontologies can still be joined.
        return ontology.ontology.getOntologyID().getOntologyIRI()
                .orElse(ontology.ontology.getOWLOntologyManager().getOntologyDocumentIRI(ontology.ontology));
    }

    static class StubObject implements OWLObject {

        final org.semanticweb.owlapi.model.OWLObject o;

        StubObject(org.semanticweb.owlapi.model.OWLObject o) {
            this.o = o;
        }

        public boolean equals(Object other) {
            return other instanceof StubObject && ((StubObject) other).o.equals(o);
        }

        public int hashCode() {
            return o.hashCode();
        }

        public String toString() {
            return o.toString();
        }
    }

    static class Description extends StubObject implements OWLDescription {

        Description(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class Cls extends Description implements OWLClass {

        Cls(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public URI getURI() {
            return ((HasIRI) o).getIRI().toURI();
        }

        public Set<OWLDescription> getSuperClasses(OWLOntology ontology) {
            return wrap(EntitySearcher.getSuperClasses((org.semanticweb.owlapi.model.OWLClass) o,
                                                       ontology.ontology));
        }

        public Set<OWLDescription> getEquivalentClasses(OWLOntology ontology) {
            return wrap(EntitySearcher.getEquivalentClasses((org.semanticweb.owlapi.model.OWLClass) o,
                                                            ontology.ontology));
        }
    }

    static class IntersectionOf extends Description implements OWLObjectIntersectionOf {

        IntersectionOf(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public Set<OWLDescription> getOperands() {
            return wrap(((org.semanticweb.owlapi.model.OWLObjectIntersectionOf) o).operands());
        }
    }

    static class ComplementOf extends Description implements OWLObjectComplementOf {

        ComplementOf(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class Restriction<P extends OWLPropertyExpression, F extends OWLObject> extends Description
            implements OWLQuantifiedRestriction<P, F> {

        Restriction(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public P getProperty() {
            return wrap(((HasProperty<?>) o).getProperty());
        }

        public F getFiller() {
            return wrap(((HasFiller<?>) o).getFiller());
        }
    }

    static class Cardinality<P extends OWLPropertyExpression, F extends OWLObject> extends Restriction<P, F>
            implements OWLCardinalityRestriction<P, F> {

        Cardinality(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public int getCardinality() {
            return ((HasCardinality) o).getCardinality();
        }
    }

    static class ObjectSome extends Restriction<OWLObjectPropertyExpression, OWLDescription>
            implements OWLObjectSomeRestriction {

        ObjectSome(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class ObjectAll extends Restriction<OWLObjectPropertyExpression, OWLDescription>
            implements OWLObjectAllRestriction {

        ObjectAll(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class ObjectMin extends Cardinality<OWLObjectPropertyExpression, OWLDescription>
            implements OWLObjectMinCardinalityRestriction {

        ObjectMin(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class ObjectExact extends Cardinality<OWLObjectPropertyExpression, OWLDescription>
            implements OWLObjectExactCardinalityRestriction {

        ObjectExact(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class ObjectMax extends Cardinality<OWLObjectPropertyExpression, OWLDescription>
            implements OWLObjectMaxCardinalityRestriction {

        ObjectMax(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class DataAll extends Restriction<OWLDataPropertyExpression, OWLObject>
            implements OWLDataAllRestriction {

        DataAll(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class DataMin extends Cardinality<OWLDataPropertyExpression, OWLObject>
            implements OWLDataMinCardinalityRestriction {

        DataMin(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class DataMax extends Cardinality<OWLDataPropertyExpression, OWLObject>
            implements OWLDataMaxCardinalityRestriction {

        DataMax(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class PropertyExpression extends StubObject implements OWLPropertyExpression {

        PropertyExpression(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public Set<OWLDescription> getDomains(OWLOntology ontology) {
            // Data properties need their own EntitySearcher overload; every other holder is cast
            // as an object property expression, and that cast fails for anything else.
            if (o instanceof org.semanticweb.owlapi.model.OWLDataProperty) {
                return wrap(EntitySearcher.getDomains((org.semanticweb.owlapi.model.OWLDataProperty) o,
                                                      ontology.ontology));
            }
            return wrap(EntitySearcher.getDomains((org.semanticweb.owlapi.model.OWLObjectPropertyExpression) o,
                                                  ontology.ontology));
        }
    }

    static class ObjectPropertyExpression extends PropertyExpression implements OWLObjectPropertyExpression {

        ObjectPropertyExpression(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public Set<OWLDescription> getRanges(OWLOntology ontology) {
            return wrap(EntitySearcher.getRanges((org.semanticweb.owlapi.model.OWLObjectPropertyExpression) o,
                                                 ontology.ontology));
        }

        public Set<OWLObjectPropertyExpression> getSuperProperties(OWLOntology ontology) {
            return wrap(EntitySearcher.getSuperProperties(
                    (org.semanticweb.owlapi.model.OWLObjectPropertyExpression) o, ontology.ontology));
        }
    }

    static class ObjectProperty extends ObjectPropertyExpression implements OWLObjectProperty {

        ObjectProperty(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public URI getURI() {
            return ((HasIRI) o).getIRI().toURI();
        }
    }

    static class ObjectPropertyInverse extends ObjectPropertyExpression implements OWLObjectPropertyInverse {

        ObjectPropertyInverse(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class DataProperty extends PropertyExpression implements OWLDataProperty {

        DataProperty(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public URI getURI() {
            return ((HasIRI) o).getIRI().toURI();
        }
    }

    static class Axiom extends StubObject implements OWLAxiom {

        Axiom(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class SubClassAxiom extends Axiom implements OWLSubClassAxiom {

        SubClassAxiom(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }
    }

    static class SubPropertyAxiom extends Axiom implements OWLObjectSubPropertyAxiom {

        SubPropertyAxiom(org.semanticweb.owlapi.model.OWLObject o) {
            super(o);
        }

        public OWLObjectPropertyExpression getSubProperty() {
            return wrap(((org.semanticweb.owlapi.model.OWLSubObjectPropertyOfAxiom) o).getSubProperty());
        }
    }
}
