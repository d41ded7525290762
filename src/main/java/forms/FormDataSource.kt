package forms

/** Source of a form's data. */
class FormDataSource
