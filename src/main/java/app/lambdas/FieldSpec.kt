package app.lambdas

/** Specification of a form field: specs.FieldSpec. */
typealias FieldSpec = specs.FieldSpec
