package app.lambdas

/** Specification of a form field. */
class FieldSpec
